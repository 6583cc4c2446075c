/*
 * Holds an int code, a message and a DataBean with string fields, three booleans and two nested
 * objects, AgentBean and ObjBean. Each value is reached through plain accessors that store and
 * return it unchanged. All three nested types are static, so each can be built on its own, e.g.
 * new orderInfoBean.DataBean.ObjBean(), without any outer instance. Boolean fields use is-prefixed
 * getters (isValid, isXxBind, isAfmode) while the rest use get. No method reads one field to
 * derive another, so callers must combine them.
 */
package com.almefen.audio2Text.Bean;

public class orderInfoBean {

    /**
     * Primitive int; an unset code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData, so getData().getAgent() or getObj() needs a null check at each level.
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

        private String infomob;
        private String validTips;
        private String packType;
        private String mobBind;
        private String ssoTip;
        private String ordTitle;
        private String ssoStatus;
        private String packTitle;
        /**
         * This valid belongs to DataBean and is separate from AgentBean.valid; setting one leaves
         * the other untouched. It is a primitive boolean, so it reads false when never set.
         */
        private boolean valid;
        private String ordInfo;
        private String mobBindTips;
        private String gopack;
        private String infouid;
        /**
         * Null until setObj; unlike the booleans, these nested objects have no default instance.
         */
        private ObjBean obj;
        private String endTime;
        /**
         * Both booleans default to false when unset, so a false here may mean either an explicit
         * false or no value at all.
         */
        private boolean xxBind;
        private boolean afmode;
        private String payTime;
        /**
         * Null until setAgent is called.
         */
        private AgentBean agent;

        public AgentBean getAgent() {
            return agent;
        }

        public void setAgent(AgentBean agent) {
            this.agent = agent;
        }

        /**
         * Static nested class with a single boolean; a new instance reports isValid() as false
         * until setValid(true) is called.
         */
        public static class AgentBean {

            private boolean valid;

            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }
        }

        /**
         * payTime and endTime are kept as plain strings, with no parsing or format check on set or
         * get.
         */
        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getInfomob() {
            return infomob;
        }

        public void setInfomob(String infomob) {
            this.infomob = infomob;
        }

        public String getValidTips() {
            return validTips;
        }

        public void setValidTips(String validTips) {
            this.validTips = validTips;
        }

        public String getPackType() {
            return packType;
        }

        public void setPackType(String packType) {
            this.packType = packType;
        }

        public String getMobBind() {
            return mobBind;
        }

        public void setMobBind(String mobBind) {
            this.mobBind = mobBind;
        }

        public String getSsoTip() {
            return ssoTip;
        }

        public void setSsoTip(String ssoTip) {
            this.ssoTip = ssoTip;
        }

        public String getOrdTitle() {
            return ordTitle;
        }

        public void setOrdTitle(String ordTitle) {
            this.ordTitle = ordTitle;
        }

        public String getSsoStatus() {
            return ssoStatus;
        }

        public void setSsoStatus(String ssoStatus) {
            this.ssoStatus = ssoStatus;
        }

        public String getPackTitle() {
            return packTitle;
        }

        public void setPackTitle(String packTitle) {
            this.packTitle = packTitle;
        }

        public String getOrdInfo() {
            return ordInfo;
        }

        public void setOrdInfo(String ordInfo) {
            this.ordInfo = ordInfo;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public String getMobBindTips() {
            return mobBindTips;
        }

        public void setMobBindTips(String mobBindTips) {
            this.mobBindTips = mobBindTips;
        }

        public String getGopack() {
            return gopack;
        }

        public void setGopack(String gopack) {
            this.gopack = gopack;
        }

        public String getInfouid() {
            return infouid;
        }

        public void setInfouid(String infouid) {
            this.infouid = infouid;
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isXxBind() {
            return xxBind;
        }

        public void setXxBind(boolean xxBind) {
            this.xxBind = xxBind;
        }

        public boolean isAfmode() {
            return afmode;
        }

        public void setAfmode(boolean afmode) {
            this.afmode = afmode;
        }

        /**
         * Static nested class of seven strings, all null until set. The setters store any value,
         * including null or empty, unchanged.
         */
        public static class ObjBean {

            private String optHot;
            private String optUserAgree;
            private String optReward;
            private String optAbout;
            private String optAgree;
            private String optMnumber;
            private String optChecker;

            public String getOptHot() {
                return optHot;
            }

            public void setOptHot(String optHot) {
                this.optHot = optHot;
            }

            public String getOptUserAgree() {
                return optUserAgree;
            }

            public void setOptUserAgree(String optUserAgree) {
                this.optUserAgree = optUserAgree;
            }

            public String getOptReward() {
                return optReward;
            }

            public void setOptReward(String optReward) {
                this.optReward = optReward;
            }

            public String getOptAbout() {
                return optAbout;
            }

            public void setOptAbout(String optAbout) {
                this.optAbout = optAbout;
            }

            public String getOptAgree() {
                return optAgree;
            }

            public void setOptAgree(String optAgree) {
                this.optAgree = optAgree;
            }

            public String getOptMnumber() {
                return optMnumber;
            }

            public void setOptMnumber(String optMnumber) {
                this.optMnumber = optMnumber;
            }

            public String getOptChecker() {
                return optChecker;
            }

            public void setOptChecker(String optChecker) {
                this.optChecker = optChecker;
            }
        }
    }
}
