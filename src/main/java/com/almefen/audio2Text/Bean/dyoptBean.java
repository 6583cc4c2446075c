/*
 * Holds a response made of an int code, a message and a nested payload, with plain getters and
 * setters that store and return each field unchanged and do no validation. The payload,
 * DataEntity, carries one TxadsEntity of string settings plus a list of ApiMoresEntity pairs.
 * TxadsEntity in turn holds a list of WhtsEntity value/title pairs. Every nested type is a
 * non-static inner class, so each instance is tied to an instance of its enclosing class and must
 * be created through one. Nothing here reads one field to derive another; callers fill and consume
 * the values.
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

public class dyoptBean {

    private String msg;
    /**
     * code is a primitive int, so an object whose code was never set reports 0, the same as an
     * explicit 0.
     */
    private int code;
    /**
     * Null until setData is called, so a chain such as getData().getTxads() needs a null check at
     * each level.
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

    /**
     * Non-static inner class: constructing one needs an existing dyoptBean, e.g. outer.new
     * DataEntity(), and each instance keeps a hidden reference to that outer object.
     */
    public  class DataEntity {

        private TxadsEntity txads;
        /**
         * Stored by reference exactly as passed to setApiMores, so later changes to the caller's
         * list show through getApiMores; the field stays null when never set.
         */
        private List<ApiMoresEntity> apiMores;

        public void setTxads(TxadsEntity txads) {
            this.txads = txads;
        }

        public void setApiMores(List<ApiMoresEntity> apiMores) {
            this.apiMores = apiMores;
        }

        public TxadsEntity getTxads() {
            return txads;
        }

        public List<ApiMoresEntity> getApiMores() {
            return apiMores;
        }

        /**
         * Also an inner class, so creating one needs a DataEntity instance, which is itself tied
         * to a dyoptBean. Every field except whts is a String left null until set, and the getters
         * return the stored value with no default.
         */
        public class TxadsEntity {
            private String appid;
            private String appsw;
            private String splash_pos_id;
            private String native_pos_id;
            private String interteristal_pos_id;
            private String banner_pos_id;
            private String reward_video_pos_id;
            /**
             * The only non-String field here; it is held by reference like apiMores.
             */
            private List<WhtsEntity> whts;
            private String tt_banner_code_id;
            private String tt_native_code_id;
            private String tt_splash_code_id;
            private String tt_reward_video_code_id;
            private String tt_interaction_code_id;
            private String xyfst;
            private String xymode;
            private String xysnd;

            public String getXysnd() {
                return xysnd;
            }

            public void setXysnd(String xysnd) {
                this.xysnd = xysnd;
            }

            public String getXymode() {
                return xymode;
            }

            public void setXymode(String xymode) {
                this.xymode = xymode;
            }

            public String getXyfst() {
                return xyfst;
            }

            public void setXyfst(String xyfst) {
                this.xyfst = xyfst;
            }

            public List<WhtsEntity> getWhts() {
                return whts;
            }

            public void setWhts(List<WhtsEntity> whts) {
                this.whts = whts;
            }

            /**
             * These accessors keep the underscore field names verbatim, e.g. getTt_banner_code_id
             * for tt_banner_code_id, so any tool that derives property names from accessor names
             * sees those exact names.
             */
            public String getTt_banner_code_id() {
                return tt_banner_code_id;
            }

            public void setTt_banner_code_id(String tt_banner_code_id) {
                this.tt_banner_code_id = tt_banner_code_id;
            }

            public String getTt_native_code_id() {
                return tt_native_code_id;
            }

            public void setTt_native_code_id(String tt_native_code_id) {
                this.tt_native_code_id = tt_native_code_id;
            }

            public String getTt_splash_code_id() {
                return tt_splash_code_id;
            }

            public void setTt_splash_code_id(String tt_splash_code_id) {
                this.tt_splash_code_id = tt_splash_code_id;
            }

            public String getTt_reward_video_code_id() {
                return tt_reward_video_code_id;
            }

            public void setTt_reward_video_code_id(String tt_reward_video_code_id) {
                this.tt_reward_video_code_id = tt_reward_video_code_id;
            }

            public String getTt_interaction_code_id() {
                return tt_interaction_code_id;
            }

            public void setTt_interaction_code_id(String tt_interaction_code_id) {
                this.tt_interaction_code_id = tt_interaction_code_id;
            }

            public String getReward_video_pos_id() {
                return reward_video_pos_id;
            }

            public void setReward_video_pos_id(String reward_video_pos_id) {
                this.reward_video_pos_id = reward_video_pos_id;
            }

            /**
             * The setters for the remaining position ids, appid and appsw are grouped apart from
             * their getters below; each setter and getter pair still writes and reads the same
             * field.
             */
            public void setNative_pos_id(String native_pos_id) {
                this.native_pos_id = native_pos_id;
            }

            public void setSplash_pos_id(String splash_pos_id) {
                this.splash_pos_id = splash_pos_id;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setBanner_pos_id(String banner_pos_id) {
                this.banner_pos_id = banner_pos_id;
            }

            public void setInterteristal_pos_id(String interteristal_pos_id) {
                this.interteristal_pos_id = interteristal_pos_id;
            }

            public void setAppsw(String appsw) {
                this.appsw = appsw;
            }


            public String getNative_pos_id() {
                return native_pos_id;
            }

            public String getSplash_pos_id() {
                return splash_pos_id;
            }

            public String getAppid() {
                return appid;
            }

            public String getBanner_pos_id() {
                return banner_pos_id;
            }

            public String getInterteristal_pos_id() {
                return interteristal_pos_id;
            }

            public String getAppsw() {
                return appsw;
            }

            /**
             * Inner class of TxadsEntity, so an instance needs a TxadsEntity instance to be
             * created. val is a primitive int that defaults to 0 when unset, and title defaults to
             * null.
             */
            public class WhtsEntity {

                private int val;
                private String title;

                public void setVal(int val) {
                    this.val = val;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getVal() {
                    return val;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * Inner class of DataEntity holding two strings; both stay null until their setters run.
         */
        public class ApiMoresEntity {
            private String apimtype;
            private String apimurl;

            public void setApimtype(String apimtype) {
                this.apimtype = apimtype;
            }

            public void setApimurl(String apimurl) {
                this.apimurl = apimurl;
            }

            public String getApimtype() {
                return apimtype;
            }

            public String getApimurl() {
                return apimurl;
            }
        }
    }
}
