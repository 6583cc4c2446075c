// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): one recognition request.
// The filter, number and VAD options are accepted; the stand-in's texts (one per voiced stretch) have nothing
// they would change.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    private static int lastId;
    private final int requestId;
    private final PcmAudioDataSource source;
    private final String engineModelType;

    private AudioRecognizeRequest(PcmAudioDataSource source, String engineModelType) {
        synchronized (AudioRecognizeRequest.class) {
            requestId = ++lastId;
        }
        this.source = source;
        this.engineModelType = engineModelType;
    }

    public int getRequestId() {
        return requestId;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return source;
    }

    /** 8000 for the "8k_..." engines, else 16000. */
    public int getSampleRate() {
        return engineModelType != null && engineModelType.startsWith("8k") ? 8000 : 16000;
    }

    public static class Builder {
        private PcmAudioDataSource source;
        private String engineModelType = "16k_zh";

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            this.source = source;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            this.engineModelType = engineModelType;
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            return this;
        }

        public Builder setFilterModal(int filterModal) {
            return this;
        }

        public Builder setFilterPunc(int filterPunc) {
            return this;
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            return this;
        }

        public Builder setNeedvad(int needvad) {
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(source, engineModelType);
        }
    }
}
