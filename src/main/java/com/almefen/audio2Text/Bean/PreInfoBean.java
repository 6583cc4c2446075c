/*
 * Holds a response of an int code, a message and a nested data object. The data carries tip and
 * balance strings, a free-mode flag, an unInfo and a mobile string, a more flag, a list of priced
 * package items, and an obj part with its own list of pay-type items. Every type here is a mutable
 * holder with plain setters and getters and no logic. All nested types are non-static inner
 * classes, so creating one in Java needs an enclosing instance, such as bean.new DataEntity().
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

public class PreInfoBean {

    private int code;
    private String msg;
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

    public class DataEntity {

        private String tipMain;
        private boolean freeMode;
        private String balanceTip;
        private String unInfo;
        private String mobile;
        /**
         * Explicitly false, which is also Java's default, so isMore reads false until setMore is
         * called.
         */
        private boolean more =false;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        private ObjEntity obj;

        public void setUnInfo(String unInfo) {
            this.unInfo = unInfo;
        }

        public void setBalanceTip(String balanceTip) {
            this.balanceTip = balanceTip;
        }

        public void setFreeMode(boolean freeMode) {
            this.freeMode = freeMode;
        }

        public void setObj(ObjEntity obj) {
            this.obj = obj;
        }


        public void setTipMain(String tipMain) {
            this.tipMain = tipMain;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        /**
         * Holds DataEntity.ItemsEntity entries (packId, price, title, hot, desc), a different type
         * from the items list inside ObjEntity.
         */
        private List<ItemsEntity> items;

        public String getUnInfo() {
            return unInfo;
        }

        public String getBalanceTip() {
            return balanceTip;
        }

        public boolean isFreeMode() {
            return freeMode;
        }

        public ObjEntity getObj() {
            return obj;
        }

        public String getTipMain() {
            return tipMain;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Every field is a String, including price, so any arithmetic on a price must parse it
         * first.
         */
        public class ItemsEntity {

            private String packId;
            private String price;
            private String title;
            private String hot;
            private String desc;

            public void setPackId(String packId) {
                this.packId = packId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPackId() {
                return packId;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getHot() {
                return hot;
            }

            public String getDesc() {
                return desc;
            }
        }

        public class ObjEntity {

            private String actType;
            /**
             * Inside ObjEntity the name ItemsEntity resolves to the nested ObjEntity.ItemsEntity,
             * so this list holds pay-type entries, not the package entries of DataEntity.items,
             * and a DataEntity.ItemsEntity list will not compile here.
             */
            private List<ItemsEntity> items;

            public void setActType(String actType) {
                this.actType = actType;
            }

            public void setItems(List<ItemsEntity> items) {
                this.items = items;
            }

            public String getActType() {
                return actType;
            }

            public List<ItemsEntity> getItems() {
                return items;
            }

            /**
             * Shares only its simple name and a title field with DataEntity.ItemsEntity; code
             * outside ObjEntity must qualify it as PreInfoBean.DataEntity.ObjEntity.ItemsEntity to
             * pick this one.
             */
            public class ItemsEntity {

                private String payType;
                private String title;
                private String tips;

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public String getPayType() {
                    return payType;
                }

                public String getTitle() {
                    return title;
                }

                public String getTips() {
                    return tips;
                }
            }
        }
    }
}
