package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * Reply of api/app/slider: the home banner slides and the tip image. A link of "#" means none,
 * "@" (tip only) opens the purchase screen and "http..." opens the page.
 */
public class sliderBean {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ItemsEntity> items;
        private ItemsEntity tip;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public ItemsEntity getTip() {
            return tip;
        }

        public static class ItemsEntity {
            private String imgUrl;
            private String link;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
