/*
 * Holds a list of strings, a result type, a best result, an int error and a nested
 * Origin_resultEntity, all exposed by plain getters and setters. Origin_resultEntity carries
 * numeric fields, a string sn and a ResultEntity that wraps a list of strings. Both nested types
 * are non-static inner classes, so each must be created from an instance of its enclosing class,
 * e.g. new logparamsBean().new Origin_resultEntity().
 */
package com.almefen.audio2Text.Bean;

import java.util.List;

public class logparamsBean {

    /**
     * Stored by reference as passed; null until setResults_recognition is called.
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
         * corpus_no is a long while err_no and raf are int. Unset primitives read as 0, so a 0
         * here cannot be told apart from a missing value.
         */
        private long corpus_no;
        private int err_no;
        private int  raf;
        private String sn;
        private ResultEntity result;
        public void setErr_no(int err_no) {
            this.err_no = err_no;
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
         * Inner class of Origin_resultEntity; its only field is a list kept by reference and null
         * until set.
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
