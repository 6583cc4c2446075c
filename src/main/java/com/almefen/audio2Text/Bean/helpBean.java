/*
 * Holds an int code, a message and a DataBean of eight string fields, each reached through a plain
 * getter and setter with no checks or defaults. Unlike the inner classes in dyoptBean, DataBean is
 * a static nested class, so it can be created with new helpBean.DataBean() without a helpBean
 * instance.
 */
package com.almefen.audio2Text.Bean;

public class helpBean {

    /**
     * Primitive int, so 0 when never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * All eight strings start null. The setters accept any value, including null or empty, and
         * the getters return it unchanged.
         */
        private String kefuChat;
        private String kefuVal;
        private String kefuType;
        private String kefuPre;
        private String kefuQQGroup;
        private String kefuQQGroupKey;
        private String webview;
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getKefuVal() {
            return kefuVal;
        }

        public void setKefuVal(String kefuVal) {
            this.kefuVal = kefuVal;
        }

        public String getKefuPre() {
            return kefuPre;
        }

        public void setKefuPre(String kefuPre) {
            this.kefuPre = kefuPre;
        }

        public String getKefuChat() {
            return kefuChat;
        }

        public void setKefuChat(String kefuChat) {
            this.kefuChat = kefuChat;
        }

        public String getKefuQQGroupKey() {
            return kefuQQGroupKey;
        }

        public void setKefuQQGroupKey(String kefuQQGroupKey) {
            this.kefuQQGroupKey = kefuQQGroupKey;
        }

        public String getWebview() {
            return webview;
        }

        public void setWebview(String webview) {
            this.webview = webview;
        }

        public String getKefuType() {
            return kefuType;
        }

        public void setKefuType(String kefuType) {
            this.kefuType = kefuType;
        }

        public String getKefuQQGroup() {
            return kefuQQGroup;
        }

        public void setKefuQQGroup(String kefuQQGroup) {
            this.kefuQQGroup = kefuQQGroup;
        }
    }
}
