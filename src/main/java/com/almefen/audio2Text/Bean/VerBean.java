/*
 * Holds a response of an int code, a message and data with the strings upway, upaddr, upon,
 * upnomust, token and msg; it stores values only. DataEntity is a non-static inner class, so
 * building one needs an existing VerBean, as in ver.new DataEntity().
 */
package com.almefen.audio2Text.Bean;

public class VerBean {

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

        /**
         * All of these are Strings, so any flag or number they carry must be parsed by the caller.
         */
        private String upway;
        private String upaddr;
        private String upon;
        private String upnomust;
        private String token;
        /**
         * Separate from VerBean.msg; the outer message and this inner one are set and read
         * independently.
         */
        private String msg;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUpway(String upway) {
            this.upway = upway;
        }

        public void setUpaddr(String upaddr) {
            this.upaddr = upaddr;
        }

        public void setUpon(String upon) {
            this.upon = upon;
        }

        public void setUpnomust(String upnomust) {
            this.upnomust = upnomust;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMsg() {
            return msg;
        }

        public String getUpway() {
            return upway;
        }

        public String getUpaddr() {
            return upaddr;
        }

        public String getUpon() {
            return upon;
        }

        public String getUpnomust() {
            return upnomust;
        }

        public String getToken() {
            return token;
        }
    }
}
