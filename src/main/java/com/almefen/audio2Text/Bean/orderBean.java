/*
 * Read-only holder for the order-submit reply. The reply's status, the paid flag and the WeChat
 * pay fields each sit at their own level of nesting. None of them has a setter, and any key the
 * reply lacks stays null, or 0 for code.
 */
package com.almefen.audio2Text.Bean;

/**
 * Reply of api/order/submit. data.flag "ORDER_HAS_SUCCESS" means the order is already paid;
 * otherwise data.wxpay carries the fields of the WeChat PayReq (aid is its package value).
 */
public class orderBean {

    /**
     * Status inside the reply body, separate from the HTTP status; no value of it is checked here.
     */
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String flag;
        private WxpayEntity wxpay;

        public String getFlag() {
            return flag;
        }

        public WxpayEntity getWxpay() {
            return wxpay;
        }

        public static class WxpayEntity {
            private String partnerid;
            private String prepayid;
            private String aid;
            private String noncestr;
            /**
             * Kept as text, like every other pay field, not as a number.
             */
            private String timestamp;
            /**
             * The server-made signature field of the PayReq, kept as the reply's text.
             */
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getAid() {
                return aid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
