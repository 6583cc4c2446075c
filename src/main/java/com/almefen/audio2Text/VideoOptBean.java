package com.almefen.audio2Text;

import java.util.List;

/**
 * The "videoOpt" part of the cnf optEx settings: the video export presets, each a label (k) and
 * its comma-separated ffmpeg values (v).
 */
public class VideoOptBean {

    private List<OptionsEntity> options;

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public static class OptionsEntity {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
