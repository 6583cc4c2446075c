// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): how the client reads and reports.
// Silence timeouts are accepted; the stand-in never stops on silence (the app turns that check off).
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private final int sliceTime;
    private final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(int sliceTime, int minVolumeCallbackTime) {
        this.sliceTime = sliceTime;
        this.minVolumeCallbackTime = minVolumeCallbackTime;
    }

    /** ms of audio read at a time. */
    public int getSliceTime() {
        return sliceTime;
    }

    /** ms between volume callbacks. */
    public int getMinVolumeCallbackTime() {
        return minVolumeCallbackTime;
    }

    public static class Builder {
        private int sliceTime = 40;
        private int minVolumeCallbackTime = 80;

        public Builder setSilentDetectTimeOut(boolean silentDetectTimeOut) {
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int ms) {
            return this;
        }

        public Builder sliceTime(int sliceTime) {
            this.sliceTime = sliceTime;
            return this;
        }

        public Builder minVolumeCallbackTime(int minVolumeCallbackTime) {
            this.minVolumeCallbackTime = minVolumeCallbackTime;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(sliceTime, minVolumeCallbackTime);
        }
    }
}
