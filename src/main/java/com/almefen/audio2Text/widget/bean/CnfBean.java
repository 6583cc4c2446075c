/*
 * Plain data holder for a response made of a message, an integer code and a data object, whose
 * data nests one tip-agreement block of six text fields: a title, two button labels and three
 * content texts. Values are only stored and read back through accessors, with no checks or
 * defaults, so a field never set reads as null, or 0 for the code.
 */
package com.almefen.audio2Text.widget.bean;

public class CnfBean {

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
     * DataEntity and TipAgreeEntity are non-static inner classes, so each instance belongs to an
     * enclosing instance and can only be created through one, as outer.new DataEntity().
     */
    public class DataEntity {

        private TipAgreeEntity tipAgree;

        public TipAgreeEntity getTipAgree() {
            return tipAgree;
        }

        public void setTipAgree(TipAgreeEntity tipAgree) {
            this.tipAgree = tipAgree;
        }

        /**
         * Holds six independent strings; none is derived from another, and the class never
         * combines or checks them.
         */
        public class TipAgreeEntity {

            /**
             * This field is read and written only through getTtitle and setTtitle, which keep its
             * exact spelling.
             */
            private String ttitle;
            private String btnOk;
            private String btnNo;
            private String content;
            private String contentNo;
            private String contentAuth;

            public String getContentNo() {
                return contentNo;
            }

            public void setContentNo(String contentNo) {
                this.contentNo = contentNo;
            }

            public String getContentAuth() {
                return contentAuth;
            }

            public void setContentAuth(String contentAuth) {
                this.contentAuth = contentAuth;
            }

            public void setTtitle(String ttitle) {
                this.ttitle = ttitle;
            }

            public void setBtnOk(String btnOk) {
                this.btnOk = btnOk;
            }

            public void setBtnNo(String btnNo) {
                this.btnNo = btnNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTtitle() {
                return ttitle;
            }

            public String getBtnOk() {
                return btnOk;
            }

            public String getBtnNo() {
                return btnNo;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
