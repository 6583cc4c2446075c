package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * Reply of api/asr/list (usage history), one page of items. Gson fills items with an ArrayList,
 * which the adapter appends later pages to.
 */
public class ConsumeBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * status is "0", "1" or "2"; statusZh is its text.
         */
        public static class ItemsEntity {
            private String statusZh;
            private String title;
            private String fileLen;
            private String fileSize;
            private String createTime;
            private String status;

            public String getStatusZh() {
                return statusZh;
            }

            public String getTitle() {
                return title;
            }

            public String getFileLen() {
                return fileLen;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
