/*
 * Holds an int code, a message and a DataEntity of seven string fields, each set and read through
 * plain accessors with no checks. DataEntity is a non-static inner class, so creating one needs a
 * ramBean instance, e.g. new ramBean().new DataEntity().
 */
package com.almefen.audio2Text.Bean;

public class ramBean {

    private String msg;
    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    /**
     * Null until setData is called; callers must check it before reading any DataEntity field.
     */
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

    public  class DataEntity {

        /**
         * All seven strings are null until their setters run, and the getters return whatever was
         * stored, including null or empty values.
         */
        private String bd;
        private String aks;
        private String ak;
        private String ep;
        private String bn;
        private String token;
        private String dir;

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setBd(String bd) {
            this.bd = bd;
        }

        public void setAks(String aks) {
            this.aks = aks;
        }

        public void setAk(String ak) {
            this.ak = ak;
        }

        public void setEp(String ep) {
            this.ep = ep;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBd() {
            return bd;
        }

        public String getAks() {
            return aks;
        }

        public String getAk() {
            return ak;
        }

        public String getEp() {
            return ep;
        }

        public String getBn() {
            return bn;
        }

        public String getToken() {
            return token;
        }
    }
}
