/*
 * Maps a news-list response into nested beans: a code and msg envelope, then a DataBean holding a
 * notFind flag, an untyped adv list and a list of ListBean articles. The @SerializedName
 * annotation ties these classes to Gson, which by default matches each field to the JSON key of
 * the same name. Every accessor is a bare getter or setter with no logic. Keys missing from the
 * JSON leave fields at their Java defaults of 0, false or null.
 */
package com.ralvonix.luoyiban.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBean {

    /**
     * The envelope code is 0 when its key is absent, the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data key, so callers check it before calling getList().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a NewsBean instance.
     */
    public static class DataBean {

        /**
         * Stays false when the key is absent.
         */
        private boolean notFind;
        /**
         * With the element type left open, Gson fills this list with its generic forms, maps for
         * objects and Doubles for numbers, so callers must cast each element.
         */
        private List<?> adv;
        /**
         * The concrete element type lets Gson build a ListBean for each element. An absent key
         * leaves null here, not an empty list.
         */
        private List<ListBean> list;

        public boolean isNotFind() {
            return notFind;
        }

        public void setNotFind(boolean notFind) {
            this.notFind = notFind;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<?> getAdv() {
            return adv;
        }

        public void setAdv(List<?> adv) {
            this.adv = adv;
        }

        /**
         * One article entry. Several fields whose names start with is, such as isTop and
         * isHidTitle, are ints rather than booleans, so they are compared as numbers and default
         * to 0.
         */
        public static class ListBean {
            private int fileID;

            private String title;
            private String leadTitle;
            private String subTitle;
            private int version;
            private String source;
            /**
             * abstract is a Java keyword, so the field takes another name and this annotation
             * binds it to the JSON key abstract.
             */
            @SerializedName("abstract")
            private String abstractX;
            /**
             * Times stay as the strings that were received, and nothing here parses or compares
             * them.
             */
            private String publishTime;
            private String realPublishTime;
            private int articleType;
            private int linkID;
            private int discussClosed;
            private int countClickInit;
            private int countClick;
            private int countWxLiteClick;
            /**
             * Typed Object, so any JSON value is kept in Gson's generic form: a Double for a
             * number, a String, a map, a list or null. Callers must check the type before using
             * it.
             */
            private Object countRatio;
            private int countDiscuss;
            private int countPraise;
            private int countShare;
            private int countShareClick;
            /**
             * The picture fields are plain strings, and nothing here checks or resolves them.
             */
            private String pic3;
            private String pic2;
            private String pic1;
            private int bigPic;
            private String tag;
            private int isTripleGraph;
            private int isHidTitle;
            /**
             * contentUrl is kept as given, with no check or decoding.
             */
            private String contentUrl;
            private int position;
            private int extGroupID;
            private int columnID;
            private int isTop;
            private int isCopyright;
            private int originColumnID;
            private int isExclusive;
            private String originColumnName;
            private String originAppStyle;
            private String originColumnImgUrl;
            /**
             * Gson matches this field by its own name, so the JSON key is isRelated, while the
             * getter below is named isIsRelated.
             */
            private boolean isRelated;

            public int getFileID() {
                return fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLeadTitle() {
                return leadTitle;
            }

            public void setLeadTitle(String leadTitle) {
                this.leadTitle = leadTitle;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getRealPublishTime() {
                return realPublishTime;
            }

            public void setRealPublishTime(String realPublishTime) {
                this.realPublishTime = realPublishTime;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public int getLinkID() {
                return linkID;
            }

            public void setLinkID(int linkID) {
                this.linkID = linkID;
            }

            public int getDiscussClosed() {
                return discussClosed;
            }

            public void setDiscussClosed(int discussClosed) {
                this.discussClosed = discussClosed;
            }

            public int getCountClickInit() {
                return countClickInit;
            }

            public void setCountClickInit(int countClickInit) {
                this.countClickInit = countClickInit;
            }

            public int getCountClick() {
                return countClick;
            }

            public void setCountClick(int countClick) {
                this.countClick = countClick;
            }

            public int getCountWxLiteClick() {
                return countWxLiteClick;
            }

            public void setCountWxLiteClick(int countWxLiteClick) {
                this.countWxLiteClick = countWxLiteClick;
            }

            public Object getCountRatio() {
                return countRatio;
            }

            public void setCountRatio(Object countRatio) {
                this.countRatio = countRatio;
            }

            public int getCountDiscuss() {
                return countDiscuss;
            }

            public void setCountDiscuss(int countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            public int getCountPraise() {
                return countPraise;
            }

            public void setCountPraise(int countPraise) {
                this.countPraise = countPraise;
            }

            public int getCountShare() {
                return countShare;
            }

            public void setCountShare(int countShare) {
                this.countShare = countShare;
            }

            public int getCountShareClick() {
                return countShareClick;
            }

            public void setCountShareClick(int countShareClick) {
                this.countShareClick = countShareClick;
            }

            public String getPic3() {
                return pic3;
            }

            public void setPic3(String pic3) {
                this.pic3 = pic3;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public int getBigPic() {
                return bigPic;
            }

            public void setBigPic(int bigPic) {
                this.bigPic = bigPic;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getIsTripleGraph() {
                return isTripleGraph;
            }

            public void setIsTripleGraph(int isTripleGraph) {
                this.isTripleGraph = isTripleGraph;
            }

            public int getIsHidTitle() {
                return isHidTitle;
            }

            public void setIsHidTitle(int isHidTitle) {
                this.isHidTitle = isHidTitle;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getExtGroupID() {
                return extGroupID;
            }

            public void setExtGroupID(int extGroupID) {
                this.extGroupID = extGroupID;
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getIsCopyright() {
                return isCopyright;
            }

            public void setIsCopyright(int isCopyright) {
                this.isCopyright = isCopyright;
            }

            public int getOriginColumnID() {
                return originColumnID;
            }

            public void setOriginColumnID(int originColumnID) {
                this.originColumnID = originColumnID;
            }

            public int getIsExclusive() {
                return isExclusive;
            }

            public void setIsExclusive(int isExclusive) {
                this.isExclusive = isExclusive;
            }

            public String getOriginColumnName() {
                return originColumnName;
            }

            public void setOriginColumnName(String originColumnName) {
                this.originColumnName = originColumnName;
            }

            public String getOriginAppStyle() {
                return originAppStyle;
            }

            public void setOriginAppStyle(String originAppStyle) {
                this.originAppStyle = originAppStyle;
            }

            public String getOriginColumnImgUrl() {
                return originColumnImgUrl;
            }

            public void setOriginColumnImgUrl(String originColumnImgUrl) {
                this.originColumnImgUrl = originColumnImgUrl;
            }

            /**
             * The boolean getter prefix is added to a field name that already starts with is. It
             * reads the field directly.
             */
            public boolean isIsRelated() {
                return isRelated;
            }

            public void setIsRelated(boolean isRelated) {
                this.isRelated = isRelated;
            }
        }
    }
}
