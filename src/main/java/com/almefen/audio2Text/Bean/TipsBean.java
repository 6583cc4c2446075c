/*
 * Holds a response of an int code, a message and data whose only content is a tipFunc object
 * carrying six independent tip strings. There is no logic: each field has one setter and one
 * getter, and the fields start null (code 0) until set. DataEntity and TipFuncEntity are
 * non-static inner classes, so building them by hand needs enclosing instances, e.g. tips.new
 * DataEntity() and then data.new TipFuncEntity().
 */
package com.almefen.audio2Text.Bean;

public class TipsBean {

    private int code;
    private String msg;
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

    public class DataEntity {

        private TipFuncEntity tipFunc;

        public void setTipFunc(TipFuncEntity tipFunc) {
            this.tipFunc = tipFunc;
        }

        /**
         * Returns null when tipFunc was never set, so any caller reading a tip string has to check
         * this result before calling its getters.
         */
        public TipFuncEntity getTipFunc() {
            return tipFunc;
        }

        public class TipFuncEntity {

            private String tipAsrVipLimit;
            private String tipTranslate;
            private String tipAsrFreeLimit;
            private String tipAsr;
            private String tipFile;
            private String tipRecord;

            public void setTipAsrVipLimit(String tipAsrVipLimit) {
                this.tipAsrVipLimit = tipAsrVipLimit;
            }

            public void setTipTranslate(String tipTranslate) {
                this.tipTranslate = tipTranslate;
            }

            public void setTipAsrFreeLimit(String tipAsrFreeLimit) {
                this.tipAsrFreeLimit = tipAsrFreeLimit;
            }

            public void setTipAsr(String tipAsr) {
                this.tipAsr = tipAsr;
            }

            public void setTipFile(String tipFile) {
                this.tipFile = tipFile;
            }

            public void setTipRecord(String tipRecord) {
                this.tipRecord = tipRecord;
            }

            public String getTipAsrVipLimit() {
                return tipAsrVipLimit;
            }

            public String getTipTranslate() {
                return tipTranslate;
            }

            public String getTipAsrFreeLimit() {
                return tipAsrFreeLimit;
            }

            public String getTipAsr() {
                return tipAsr;
            }

            public String getTipFile() {
                return tipFile;
            }

            public String getTipRecord() {
                return tipRecord;
            }
        }
    }
}
