package com.almefen.audio2Text.Bean;

/**
 * Reply of api/use/save, the server's usage gate: code 200 with data.flag means go on; otherwise
 * data.type "VIP" asks for membership and any other type is a plain refusal with msg. A bean made
 * with new saveBean() has no data.
 */
public class saveBean {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private boolean flag;
        private String type;

        public boolean isFlag() {
            return flag;
        }

        public String getType() {
            return type;
        }
    }
}
