/*
 * Feeds microphone PCM from the recorder owned by RecordHelper's audio thread into the Tencent
 * speech SDK as a PcmAudioDataSource. Each block read is also passed to the recording library's
 * MP3 encoder and data listeners. start borrows that recorder and begins capture, read pulls
 * samples and passes them on, and stop halts and releases it. The recording flag is static, so all
 * instances share one started state.
 */
package com.almefen.audio2Text.Utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.log.AAILogger;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.mp3.Mp3EncodeThread;
import com.zlw.main.recorderlib.utils.ByteUtils;

public class TxAudioRecordDataSource implements PcmAudioDataSource {
    private String TAG = TxAudioRecordDataSource.class.getName();

    private int audioSource = MediaRecorder.AudioSource.MIC;
    // 设置采样率,表示16kHz
    private int sampleRate = 16000;
    private int channel =  AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int bufferSize;
    private AudioRecord audioRecord;
    /**
     * Static although set from the constructor, so the most recently constructed instance's value
     * is what every instance reports.
     */
    private static boolean isSetSaveAudioRecordFiles;

    // flag of recording
    private static boolean recording = false;

    public TxAudioRecordDataSource(boolean isSetSaveAudioRecordFiles) {
        this.isSetSaveAudioRecordFiles = isSetSaveAudioRecordFiles;

        // getMinBufferSize returns a negative error code for unsupported parameters. The size is
        // then clamped to 0 and logged; otherwise it is doubled, so a 1280-byte minimum becomes
        // 2560.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, audioFormat);
        if (bufferSize < 0) {
            bufferSize = 0;
            AAILogger.error(TAG, "AudioRecord.getMinBufferSize error");
        } else {
            bufferSize *= 2;
        }
    }
    @Override
    public int read(short[] pcmBuffer, int sizeInShorts) {

        // Returns -1 before start or after stop, since audioRecord is assigned only in start.
        if (audioRecord == null) {
            return -1;
        }

        // size is the number of shorts read, or a negative AudioRecord error code, and is
        // forwarded unchanged to the encoder and listeners.
        int size = audioRecord.read(pcmBuffer, 0, sizeInShorts);
        // The MP3 encoder gets the block only while its thread exists.
        if (RecordHelper.getInstance().mp3EncodeThread!=null){
            RecordHelper.getInstance().mp3EncodeThread.addChangeBuffer(new Mp3EncodeThread.ChangeBuffer(pcmBuffer, size));
        }
        RecordHelper.getInstance().notifyData(ByteUtils.toBytes(pcmBuffer), pcmBuffer, size);

        return size;
    }

    @Override
    public void start() throws ClientException {
        // Because recording is static, a second start on any instance before stop throws
        // MULTIPLE_START.
        if (recording){
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
        }
        // The recorder is not created here. It is taken from RecordHelper's audio thread, which
        // must already have initialized it, or INIT_FAILED is thrown.
        audioRecord = RecordHelper.getInstance().audioRecordThread.audioRecord;

        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }

        try {
            if (audioRecord == null || audioRecord.getState() !=  AudioRecord.STATE_INITIALIZED) {
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
            }
            if (!recording) {
                // The flag is raised before startRecording. If startRecording throws
                // IllegalStateException, it is rethrown as START_FAILED with the flag still set,
                // so later starts report MULTIPLE_START until stop runs.
                recording = true;
                audioRecord.startRecording();

            } else {
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
            }
        } catch (IllegalStateException e) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }

    }

    @Override
    public void stop() {
        // Stops and releases the same recorder object held by RecordHelper's thread. Clearing the
        // reference and the static flag afterwards lets start be called again.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord=null;
        recording = false;
    }

    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return isSetSaveAudioRecordFiles;
    }
}
