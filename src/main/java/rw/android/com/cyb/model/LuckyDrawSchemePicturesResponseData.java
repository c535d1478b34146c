/*
 * Models a commodity draw with its GUID, its name and an int consume amount, plus a list of
 * ShoppingDrawDts entries. Each entry carries a detail GUID, an int OrderBy, a commodity name and
 * a URL. The setter stores the given list reference and the getter returns that same list, so
 * changes made through either are seen by both. The list stays null until set.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class LuckyDrawSchemePicturesResponseData {
    private String CommodityDrawGUID;
        private String CommodityDrawName;
        /**
         * ConsumeAmount is an int, unlike the string amounts in the other models, and reads 0 when
         * never set.
         */
        private int ConsumeAmount;
        private List<ShoppingDrawDts> ShoppingDrawDtsList;

        public String getCommodityDrawGUID() {
            return CommodityDrawGUID;
        }

        public void setCommodityDrawGUID(String commodityDrawGUID) {
            CommodityDrawGUID = commodityDrawGUID;
        }

        public String getCommodityDrawName() {
            return CommodityDrawName;
        }

        public void setCommodityDrawName(String commodityDrawName) {
            CommodityDrawName = commodityDrawName;
        }

        public int getConsumeAmount() {
            return ConsumeAmount;
        }

        public void setConsumeAmount(int consumeAmount) {
            ConsumeAmount = consumeAmount;
        }

        public List<ShoppingDrawDts> getShoppingDrawDtsList() {
            return ShoppingDrawDtsList;
        }

        public void setShoppingDrawDtsList(List<ShoppingDrawDts> shoppingDrawDtsList) {
            ShoppingDrawDtsList = shoppingDrawDtsList;
        }

        /**
         * The class is static nested, so entries can be created without an outer instance. The
         * list keeps whatever order it was given, because nothing here sorts by OrderBy.
         */
        public static class ShoppingDrawDts {
            private String CommodityDrawDtsGUID;
            private int OrderBy;
            private String CommodityName;
            private String CommodityUrl;

            public String getCommodityDrawDtsGUID() {
                return CommodityDrawDtsGUID;
            }

            public void setCommodityDrawDtsGUID(String commodityDrawDtsGUID) {
                CommodityDrawDtsGUID = commodityDrawDtsGUID;
            }

            public int getOrderBy() {
                return OrderBy;
            }

            public void setOrderBy(int orderBy) {
                OrderBy = orderBy;
            }

            public String getCommodityName() {
                return CommodityName;
            }

            public void setCommodityName(String commodityName) {
                CommodityName = commodityName;
            }

            public String getCommodityUrl() {
                return CommodityUrl;
            }

            public void setCommodityUrl(String commodityUrl) {
                CommodityUrl = commodityUrl;
            }
        }

}
