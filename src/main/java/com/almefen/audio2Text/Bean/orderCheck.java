package com.almefen.audio2Text.Bean;

/**
 * Reply of api/order/check; data.vip tells whether the user's membership is active.
 */
public class orderCheck {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
