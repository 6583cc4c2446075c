/*
 * Read-only holder for the login reply. It has no setters, so the fields come only from the parsed
 * JSON, and a key the reply lacks leaves its field null.
 */
package com.almefen.audio2Text.Bean;

/**
 * Reply of api/app/login: the signed-in user's profile and auth token.
 */
public class LoginBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String headUrl;
        private String nickName;
        private String uid;
        /**
         * Nothing here checks that the token is present.
         */
        private String token;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
