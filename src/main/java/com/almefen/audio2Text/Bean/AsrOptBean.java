package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * The "asrOpt" part of the cnf optEx settings: the default real-time engine, whether the user may
 * switch engines ("1"), the engines offered, and the languages each engine recognizes.
 */
public class AsrOptBean {

    private String asrEngine;
    private String asrOptOpen;
    private List<EngineEntity> asrEngines;
    private List<LangEntity> txLang;
    private List<LangEntity> bdLang;

    public String getAsrEngine() {
        return asrEngine;
    }

    public String getAsrOptOpen() {
        return asrOptOpen;
    }

    public List<EngineEntity> getAsrEngines() {
        return asrEngines;
    }

    public List<LangEntity> getTxLang() {
        return txLang;
    }

    public List<LangEntity> getBdLang() {
        return bdLang;
    }

    public static class EngineEntity {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * code is the engine's language code (a model name for Tencent, a numeric dev_pid for Baidu),
     * title is HTML, and range lists what the language is used for ("asr", ...).
     */
    public static class LangEntity {
        private int id;
        private String code;
        private String title;
        private List<String> range;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getRange() {
            return range;
        }
    }
}
