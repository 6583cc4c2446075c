package com.almefen.audio2Text.Bean;

/**
 * Reply of api/app/trial: an optional hint text and link shown on the file screen.
 */
public class trailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String link;
        private String linkName;
        private String text;

        public String getLink() {
            return link;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getText() {
            return text;
        }
    }
}
