/*
 * Holds a response of an int code, a message and a data object. The data carries use counters, vip
 * and valid flags, a mode string, an upc record and a list of item records; each item has file,
 * text, status and request fields, an audio time and its own upc record. DataEntity and
 * ItemsEntity are static nested classes and can be built alone, but DataEntity.UpcEntity is an
 * inner class that needs a DataEntity instance. The only logic is ItemsEntity.getUpc, which never
 * returns null.
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

public class checkBean {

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

    public static class DataEntity {

        /**
         * Plain int counters, each 0 until set and each set independently; this class computes and
         * checks no relation among canUse, nowUse and maxUse.
         */
        private int canUse;
        private int nowUse;
        private int maxUse;
        private boolean vip;
        private boolean valid;
        private String mode;
        /**
         * Typed as DataEntity.UpcEntity (two diff flags plus oriText and fmtText), not the
         * ItemsEntity.UpcEntity used by the items.
         */
        private UpcEntity upc;
        private List<ItemsEntity> items;

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public int getNowUse() {
            return nowUse;
        }

        public void setNowUse(int nowUse) {
            this.nowUse = nowUse;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public int getMaxUse() {
            return maxUse;
        }

        public void setMaxUse(int maxUse) {
            this.maxUse = maxUse;
        }

        public int getCanUse() {
            return canUse;
        }

        public void setCanUse(int canUse) {
            this.canUse = canUse;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setUpc(UpcEntity upc) {
            this.upc = upc;
        }

        public String getMode() {
            return mode;
        }

        public UpcEntity getUpc() {
            return upc;
        }

        /**
         * Non-static, so it can only be created from a DataEntity, as data.new UpcEntity(); its
         * booleans default to false and its strings to null.
         */
        public class UpcEntity {
            private  boolean diffTime;
            private  boolean diffFmt;
            private String oriText;
            private String fmtText;

            public void setDiffFmt(boolean diffFmt) {
                this.diffFmt = diffFmt;
            }

            public void setDiffTime(boolean diffTime) {
                this.diffTime = diffTime;
            }

            public void setOriText(String oriText) {
                this.oriText = oriText;
            }

            public void setFmtText(String fmtText) {
                this.fmtText = fmtText;
            }

            public boolean isDiffFmt() {
                return diffFmt;
            }

            public boolean isDiffTime() {
                return diffTime;
            }

            public String getOriText() {
                return oriText;
            }

            public String getFmtText() {
                return fmtText;
            }
        }

        /**
         * Static, so instances can be made without a DataEntity, unlike DataEntity.UpcEntity.
         */
        public static class ItemsEntity {

            private String fileUrl;
            private String text;
            private String oriText;
            private String fileUn;
            private String status;
            private String requestId;
            /**
             * A double that reads 0.0 when never set.
             */
            private  double audioTime;
            /**
             * Inside ItemsEntity the name UpcEntity resolves to the nested ItemsEntity.UpcEntity,
             * which shadows DataEntity.UpcEntity; the two types are not interchangeable.
             */
            private UpcEntity upc;
            private String statusMsg;

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            public void setAudioTime(double audioTime) {
                this.audioTime = audioTime;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public void setOriText(String oriText) {
                this.oriText = oriText;
            }

            public void setUpc(UpcEntity upc) {
                this.upc = upc;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setFileUn(String fileUn) {
                this.fileUn = fileUn;
            }


            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusMsg() {
                return statusMsg;
            }

            public double getAudioTime() {
                return audioTime;
            }

            public String getRequestId() {
                return requestId;
            }

            public String getOriText() {
                return oriText;
            }

            /**
             * Never returns null. When upc is unset it returns a fresh UpcEntity with all three
             * strings null but does not store it, so setters called on that object are lost and
             * the next call returns another empty instance. Example: on an item without upc,
             * item.getUpc().setText(a) still leaves item.getUpc().getText() null.
             */
            public UpcEntity getUpc() {
                if (upc==null) return new UpcEntity();
                return upc;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getText() {
                return text;
            }


            public String getFileUn() {
                return fileUn;
            }


            public String getStatus() {
                return status;
            }
            /**
             * Unlike DataEntity.UpcEntity it has a text field and no diff flags; with only the
             * implicit constructor, the fallback made by getUpc starts with every field null.
             */
            public static class UpcEntity {
                private String text;
                private String fmtText;
                private String oriText;

                public String getFmtText() {
                    return fmtText;
                }

                public void setFmtText(String fmtText) {
                    this.fmtText = fmtText;
                }

                public void setOriText(String oriText) {
                    this.oriText = oriText;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getOriText() {
                    return oriText;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
