/*
 * Pairs a String total with a list of record entries; each record holds five String fields behind
 * plain accessors. Nothing adds up the records or checks them against Number.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class FarmCurrencyListData {

    /**
     * Stored as text and never derived from RecordList, so the two can disagree.
     */
    private String Number;
    private List<RecordListBean> RecordList;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public List<RecordListBean> getRecordList() {
        return RecordList;
    }

    public void setRecordList(List<RecordListBean> RecordList) {
        this.RecordList = RecordList;
    }

    /**
     * Static nested class, so a record can be created on its own, without an enclosing
     * FarmCurrencyListData.
     */
    public static class RecordListBean {

        private String UserGUID;
        private String CzDate;
        /**
         * Kept as a String, so a caller has to parse it before any arithmetic.
         */
        private String CurrencyCzNumber;
        private String SourceUser;
        private String SourceType;

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getCzDate() {
            return CzDate;
        }

        public void setCzDate(String CzDate) {
            this.CzDate = CzDate;
        }

        public String getCurrencyCzNumber() {
            return CurrencyCzNumber;
        }

        public void setCurrencyCzNumber(String CurrencyCzNumber) {
            this.CurrencyCzNumber = CurrencyCzNumber;
        }

        public String getSourceUser() {
            return SourceUser;
        }

        public void setSourceUser(String SourceUser) {
            this.SourceUser = SourceUser;
        }

        public String getSourceType() {
            return SourceType;
        }

        public void setSourceType(String SourceType) {
            this.SourceType = SourceType;
        }
    }
}
