package com.almefen.audio2Text.Bean;

/**
 * Reply of api/app/hoth5: the address of the "hot apps" page.
 */
public class hoth5Bean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
