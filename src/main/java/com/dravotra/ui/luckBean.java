/*
 * Data holder for a response with a message, a numeric code and a data object. The data holds a
 * string lucksw and an obj with eight string fields, among them logo, helpUrl, appUrl, title and
 * tips. Every type has only getters and setters over private fields, with no checks or defaults,
 * so unset fields read as null or 0.
 */
package com.dravotra.ui;

public class luckBean {
    private String msg;
    private int code;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Inner class rather than static, so creating one in code needs a luckBean instance, e.g.
     * bean.new DataEntity().
     */
    public class DataEntity {
        private ObjEntity obj;
        private String lucksw;

        public void setObj(ObjEntity obj) {
            this.obj = obj;
        }

        public void setLucksw(String lucksw) {
            this.lucksw = lucksw;
        }

        public ObjEntity getObj() {
            return obj;
        }

        public String getLucksw() {
            return lucksw;
        }

        /**
         * Also a non-static inner class, of DataEntity. An instance needs a DataEntity, which in
         * turn needs a luckBean.
         */
        public class ObjEntity {
            private String logo;
            private String helpUrl;
            private String appUrl;
            private String type;
            private String title;
            private String aid;
            private String content;
            private String tips;

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setHelpUrl(String helpUrl) {
                this.helpUrl = helpUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getLogo() {
                return logo;
            }

            public String getHelpUrl() {
                return helpUrl;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getAid() {
                return aid;
            }

            public String getContent() {
                return content;
            }

            public String getTips() {
                return tips;
            }
        }
    }
}
