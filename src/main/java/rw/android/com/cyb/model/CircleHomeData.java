/*
 * Models a feed page as a two-level tree: the top object holds two picture strings and a list of
 * messages, and each message holds three separate lists of comments. Every accessor reads or
 * writes one field directly. The lists are stored by reference and never copied, checked or
 * merged, so each one stays null until its own setter is called.
 */
package rw.android.com.cyb.model;

import java.util.List;

public class CircleHomeData {

    private String UserPic;
    private String CircleBackPic;
    /**
     * May be null when no setter call has supplied it, so iterating over it needs a null check
     * first.
     */
    private List<CircleMessageListBean> CircleMessageList;

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getCircleBackPic() {
        return CircleBackPic;
    }

    public void setCircleBackPic(String CircleBackPic) {
        this.CircleBackPic = CircleBackPic;
    }

    public List<CircleMessageListBean> getCircleMessageList() {
        return CircleMessageList;
    }

    public void setCircleMessageList(List<CircleMessageListBean> CircleMessageList) {
        this.CircleMessageList = CircleMessageList;
    }

    /**
     * Static nested class, so an instance does not depend on an outer CircleHomeData object and
     * cannot see the outer UserPic; it has its own UserPic field.
     */
    public static class CircleMessageListBean {

        private String UserGUID;
        private String NickName;
        private String CircleGUID;
        private String CircleContent;
        private String DayTimes;
        /**
         * isDelete and isDZ are primitive ints that default to 0, and this class gives no meaning
         * to any particular value.
         */
        private int isDelete;
        private int isDZ;
        private String CirclePic;
        /**
         * The three lists share one element type but are fully independent. Setting one leaves the
         * other two untouched, and nothing here keeps them in step.
         */
        private List<CircleCommentListBean> circleCommentList;
        private List<CircleCommentListBean> commentList;
        private List<CircleCommentListBean> hotList;

        public List<CircleCommentListBean> getHotList() {
            return hotList;
        }

        public void setHotList(List<CircleCommentListBean> hotList) {
            this.hotList = hotList;
        }

        public List<CircleCommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CircleCommentListBean> commentList) {
            this.commentList = commentList;
        }

        public String getUserGUID() {
            return UserGUID;
        }

        public void setUserGUID(String UserGUID) {
            this.UserGUID = UserGUID;
        }

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String UserPic) {
            this.UserPic = UserPic;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getCircleGUID() {
            return CircleGUID;
        }

        public void setCircleGUID(String CircleGUID) {
            this.CircleGUID = CircleGUID;
        }

        public String getCircleContent() {
            return CircleContent;
        }

        public void setCircleContent(String CircleContent) {
            this.CircleContent = CircleContent;
        }

        public String getDayTimes() {
            return DayTimes;
        }

        public void setDayTimes(String DayTimes) {
            this.DayTimes = DayTimes;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsDZ() {
            return isDZ;
        }

        public void setIsDZ(int isDZ) {
            this.isDZ = isDZ;
        }

        public String getCirclePic() {
            return CirclePic;
        }

        public void setCirclePic(String CirclePic) {
            this.CirclePic = CirclePic;
        }

        public List<CircleCommentListBean> getCircleCommentList() {
            return circleCommentList;
        }

        /**
         * The parameter is capitalised differently from the field it writes, but it still stores
         * into the lowercase circleCommentList that getCircleCommentList returns.
         */
        public void setCircleCommentList(List<CircleCommentListBean> CircleCommentList) {
            this.circleCommentList = CircleCommentList;
        }

        /**
         * This UserPic belongs to the message and is separate from the outer class's UserPic, even
         * though the two have the same name and the same accessor names.
         */
        private String UserPic;

        /**
         * Nested inside the message class. It repeats several of the message's field names, but
         * its values are stored separately from any message's.
         */
        public static class CircleCommentListBean {

            private String UserGUID;
            private String NickName;
            private String CircleGUID;
            private String CircleContent;
            /**
             * sType is read and written through getSType and setSType. As a primitive int it
             * defaults to 0.
             */
            private int sType;

            public String getUserGUID() {
                return UserGUID;
            }

            public void setUserGUID(String UserGUID) {
                this.UserGUID = UserGUID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getCircleGUID() {
                return CircleGUID;
            }

            public void setCircleGUID(String CircleGUID) {
                this.CircleGUID = CircleGUID;
            }

            public String getCircleContent() {
                return CircleContent;
            }

            public void setCircleContent(String CircleContent) {
                this.CircleContent = CircleContent;
            }

            public int getSType() {
                return sType;
            }

            public void setSType(int sType) {
                this.sType = sType;
            }
        }
    }
}
