/*
 * Holds only the translated text. The two lists follow the reply's nesting, and every key other
 * than tgt is ignored.
 */
package com.almefen.audio2Text.Net;

import java.util.List;

/**
 * Youdao translate reply: {"translateResult":[[{"src":..,"tgt":..}]],..}.
 */
public class translateBean {

    /**
     * Null when the reply lacks the key.
     */
    private List<List<TranslateResultEntity>> translateResult;

    public List<List<TranslateResultEntity>> getTranslateResult() {
        return translateResult;
    }

    public static class TranslateResultEntity {
        private String tgt;

        public String getTgt() {
            return tgt;
        }
    }
}
