/*
 * Holds a list of strings, a result type, a best result, an int error and an Origin_resultEntity,
 * all through plain getters and setters. It has the same members as logparamsBean, except that its
 * Origin_resultEntity adds two int fields, asr_align_begin and asr_align_end. The nested types are
 * non-static inner classes, so building one needs an instance of the enclosing class, e.g. new
 * paramsBean().new Origin_resultEntity().
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

public class paramsBean {

    /**
     * Kept by reference as passed, so the caller's later changes to the list show through the
     * getter; it stays null until set.
     */
    private List<String> results_recognition;
    private String result_type;
    private String best_result;
    private Origin_resultEntity origin_result;
    /**
     * Primitive int, so an unset error reads as 0.
     */
    private int error;

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setOrigin_result(Origin_resultEntity origin_result) {
        this.origin_result = origin_result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public String getResult_type() {
        return result_type;
    }

    public String getBest_result() {
        return best_result;
    }

    public Origin_resultEntity getOrigin_result() {
        return origin_result;
    }

    public int getError() {
        return error;
    }

    public class Origin_resultEntity {
        /**
         * corpus_no is the only long here. Every numeric field reads 0 when never set, which looks
         * the same as an explicit 0.
         */
        private long corpus_no;
        private int err_no;
        /**
         * The two align fields are stored independently; nothing here checks that begin is not
         * greater than end.
         */
        private int asr_align_begin;
        private int asr_align_end;
        private int  raf;
        private String sn;
        private ResultEntity result;
        public void setErr_no(int err_no) {
            this.err_no = err_no;
        }

        public void setAsr_align_begin(int asr_align_begin) {
            this.asr_align_begin = asr_align_begin;
        }

        public int getAsr_align_begin() {
            return asr_align_begin;
        }

        public void setAsr_align_end(int asr_align_end) {
            this.asr_align_end = asr_align_end;
        }

        public int getAsr_align_end() {
            return asr_align_end;
        }

        public void setRaf(int raf) {
            this.raf = raf;
        }

        public int getErr_no() {
            return err_no;
        }

        public int getRaf() {
            return raf;
        }
        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getSn() {
            return sn;
        }

        public void setCorpus_no(long corpus_no) {
            this.corpus_no = corpus_no;
        }

        public long getCorpus_no() {
            return corpus_no;
        }

        public void setResult(ResultEntity result) {
            this.result = result;
        }

        public ResultEntity getResult() {
            return result;
        }

        /**
         * Inner class of Origin_resultEntity; word is held by reference and stays null until
         * setWord is called.
         */
        public class ResultEntity {
            private List<String> word;

            public void setWord(List<String> word) {
                this.word = word;
            }

            public List<String> getWord() {
                return word;
            }
        }
    }
}
