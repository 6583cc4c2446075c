// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry):
// RecordConfig, the recording's format, rate, sample width, channels, MP3 bit rate and folder.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3"), WAV(".wav"), PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int outputChannel = 1;
    /** kbit/s of the MP3; 0 leaves ffmpeg's default. */
    private int outBitRate;
    private String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** AudioFormat.ENCODING_PCM_16BIT (2); the files are written as 16-bit PCM. */
    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    /** Number of channels recorded and written: 1 mono, 2 stereo. */
    public int getOutputChannel() {
        return outputChannel;
    }

    public RecordConfig setOutputChannel(int outputChannel) {
        this.outputChannel = outputChannel;
        return this;
    }

    public int getChannelConfig() {
        return outputChannel == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }

    public int getOutBitRate() {
        return outBitRate;
    }

    public RecordConfig setOutBitRate(int outBitRate) {
        this.outBitRate = outBitRate;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }
}
