/*
 * Read-only holder for one page of top-up orders. Fields are filled by name from the reply JSON,
 * and a key the reply lacks leaves its field null.
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * Reply of api/order/list (top-up history), one page of orders.
 */
public class TopUpBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Null when the reply has no items key; further pages need further requests.
         */
        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * statusZh is the order state as text.
         */
        public static class ItemsEntity {
            private String title;
            private String statusZh;
            /**
             * Kept as the reply's text, not parsed into a number.
             */
            private String price;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getStatusZh() {
                return statusZh;
            }

            public String getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
