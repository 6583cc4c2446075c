// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry):
// RecordHelper records the microphone through android.media.AudioRecord on its own thread, hands each buffer to
// the data and sound-size listeners, and writes the file (MP3 through Mp3EncodeThread, WAV, raw PCM).
// In "Tencent" mode (setTxAudioRecord(true)) the thread only holds the AudioRecord: the app's
// TxAudioRecordDataSource reads it for the Tencent SDK and gives each buffer back through mp3EncodeThread and
// notifyData.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.mp3.Mp3EncodeThread;
import com.zlw.main.recorderlib.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RecordHelper {
    private static final String TAG = "RecordHelper";

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private static final RecordHelper INSTANCE = new RecordHelper();

    private volatile RecordState state = RecordState.IDLE;
    private RecordConfig config;
    private File resultFile;
    /** The WAV or PCM file being written; null for MP3. */
    private RandomAccessFile pcmOut;
    private final Object pcmLock = new Object();
    private volatile boolean txAudioRecord;
    private volatile boolean audioAvailable = true;
    private RecordResultListener recordResultListener;
    private RecordSoundSizeListener recordSoundSizeListener;
    private RecordDataListener recordDataListener;

    public volatile AudioRecordThread audioRecordThread;
    public volatile Mp3EncodeThread mp3EncodeThread;

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public void setTxAudioRecord(boolean txAudioRecord) {
        this.txAudioRecord = txAudioRecord;
    }

    public RecordState getState() {
        return state;
    }

    /** False while the microphone delivers nothing but zeros (e.g. another app holds it). */
    public boolean getAudioAvailable() {
        return audioAvailable;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        recordResultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        recordSoundSizeListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        recordDataListener = listener;
    }

    public synchronized void start(String filePath, RecordConfig config) {
        if (state != RecordState.IDLE) {
            return;
        }
        this.config = config;
        resultFile = new File(filePath);
        resultFile.getParentFile().mkdirs();
        try {
            if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
                mp3EncodeThread = new Mp3EncodeThread(resultFile, config.getSampleRate(), config.getOutputChannel(), config.getOutBitRate());
            } else {
                mp3EncodeThread = null;
                // Samples are written straight into the result file; for WAV they follow 44 zero
                // bytes that finish later overwrites with the header. The library instead records
                // into temporary PCM files, one per run between pauses, and joins them into the
                // result when recording stops.
                pcmOut = new RandomAccessFile(resultFile, "rw");
                pcmOut.setLength(0);
                if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                    pcmOut.write(new byte[44]);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + filePath, e);
            return;
        }
        record();
    }

    public synchronized void resume() {
        if (state == RecordState.PAUSE) {
            record();
        }
    }

    private void record() {
        state = RecordState.RECORDING;
        audioRecordThread = new AudioRecordThread();
        audioRecordThread.start();
    }

    public synchronized void pause() {
        if (state == RecordState.RECORDING) {
            state = RecordState.PAUSE;
        }
    }

    /** While recording, the record thread finishes the file when it has ended; while paused, it is finished now. */
    public synchronized void stop() {
        if (state == RecordState.RECORDING) {
            state = RecordState.STOP;
        } else if (state == RecordState.PAUSE) {
            finish();
        }
    }

    private void finish() {
        state = RecordState.IDLE;
        final File file = resultFile;
        if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
            mp3EncodeThread.stopSafe(new Runnable() {
                @Override
                public void run() {
                    notifyResult(file);
                }
            });
            return;
        }
        synchronized (pcmLock) {
            try {
                if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                    pcmOut.seek(0);
                    pcmOut.write(wavHeader((int) pcmOut.length() - 44));
                }
                pcmOut.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot write " + file, e);
            }
            pcmOut = null;
        }
        notifyResult(file);
    }

    private byte[] wavHeader(int dataLength) {
        int channels = config.getOutputChannel();
        int rate = config.getSampleRate();
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }

    private void notifyResult(final File file) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (recordResultListener != null) {
                    recordResultListener.onResult(file);
                }
            }
        });
    }

    /** One buffer recorded: written to a WAV/PCM file, and handed to the data and sound-size listeners. */
    public void notifyData(byte[] data, short[] pcm, int size) {
        if (size <= 0) {
            return;
        }
        synchronized (pcmLock) {
            if (pcmOut != null) {
                try {
                    pcmOut.write(data, 0, size * 2);
                } catch (IOException e) {
                    Log.e(TAG, "cannot write " + resultFile, e);
                }
            }
        }
        double sum = 0;
        boolean sound = false;
        for (int i = 0; i < size; i++) {
            sum += (double) pcm[i] * pcm[i];
            sound |= pcm[i] != 0;
        }
        audioAvailable = sound;
        final int soundSize = (int) Math.min(100, 20 * Math.log10(Math.sqrt(sum / size) + 1));
        final byte[] bytes = data.length > size * 2 ? Arrays.copyOf(data, size * 2) : data;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (recordDataListener != null) {
                    recordDataListener.onData(bytes);
                }
                if (recordSoundSizeListener != null) {
                    recordSoundSizeListener.onSoundSize(soundSize);
                }
            }
        });
    }

    public class AudioRecordThread extends Thread {
        public AudioRecord audioRecord;
        private final int bufferSize;

        AudioRecordThread() {
            bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(), config.getChannelConfig(),
                    config.getEncodingConfig(), bufferSize * 2);
        }

        private boolean recording() {
            return audioRecordThread == this && state == RecordState.RECORDING;
        }

        @Override
        public void run() {
            if (txAudioRecord) {
                while (recording()) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            } else {
                short[] buffer = new short[bufferSize / 2];
                audioRecord.startRecording();
                while (recording()) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        Mp3EncodeThread mp3 = mp3EncodeThread;
                        if (mp3 != null) {
                            mp3.addChangeBuffer(new Mp3EncodeThread.ChangeBuffer(buffer, read));
                        }
                        notifyData(ByteUtils.toBytes(buffer), buffer, read);
                    }
                }
                audioRecord.stop();
                audioRecord.release();
            }
            synchronized (RecordHelper.this) {
                if (audioRecordThread == this && state == RecordState.STOP) {
                    finish();
                }
            }
        }
    }
}
