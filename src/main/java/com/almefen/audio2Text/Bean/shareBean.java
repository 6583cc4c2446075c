/*
 * Read-only holder for the share reply. The texts to share sit two levels down, under data and
 * then dyshare, and a key the reply lacks leaves its field null.
 */
package com.almefen.audio2Text.Bean;

/**
 * Reply of api/app/share: the page, logo and texts for sharing the app to WeChat.
 */
public class shareBean {

    /**
     * Body-level status, distinct from the HTTP status code.
     */
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Null when the reply has no dyshare key, so callers must check it before reading the
         * texts.
         */
        private DyshareEntity dyshare;

        public DyshareEntity getDyshare() {
            return dyshare;
        }

        public static class DyshareEntity {
            private String appUrl;
            private String appLogo;
            private String title;
            private String content;

            public String getAppUrl() {
                return appUrl;
            }

            public String getAppLogo() {
                return appLogo;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
