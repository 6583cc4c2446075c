// Stand-in for the Baidu speech SDK demo activity ActivityMiniRecog (asrwakeup3 core/mini, modified by the app to
// extend baseActivity; not served by any registry). No served package recognises speech, so start() records the
// microphone through AudioRecord, keeps the session's audio at <external storage>/outfile.pcm (16 kHz 16-bit mono
// PCM, as the SDK's OUT_FILE) and recognises it with the plain stand-in recogniser (standin.Recognizer): one
// sentence per voiced stretch. The results reach onEvent on the main thread as the SDK's events: "asr.ready",
// "asr.volume", "asr.partial" (result_type partial_result / final_result), "asr.finish", "asr.exit".
package com.baidu.aip.asrwakeup3.core.mini;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravotra.ui.baseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.Recognizer;

public class ActivityMiniRecog extends baseActivity {
    private static final String TAG = "ActivityMiniRecog";
    private static final int SAMPLE_RATE = 16000;
    private volatile boolean recording;
    private Thread session;
    /** Sentences of the earlier sessions; numbering goes on from them. */
    private int sentences;

    /** Starts a recognition session; the credentials are not needed by the stand-in recogniser. */
    protected void start(String appId, String appKey, String appSecret) {
        if (session != null) {
            return;
        }
        recording = true;
        session = new Thread(new Runnable() {
            @Override
            public void run() {
                recognise();
            }
        });
        session.start();
    }

    /** Ends the session; outfile.pcm is complete when this returns. */
    protected void stop() {
        Thread t = session;
        if (t == null) {
            return;
        }
        recording = false;
        try {
            t.join();
        } catch (InterruptedException e) {
            Log.e(TAG, "stop", e);
        }
        session = null;
    }

    /** The SDK's events; the subclass handles them. */
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void recognise() {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, min * 2);
        Recognizer.Live live = new Recognizer.Live(SAMPLE_RATE, sentences);
        String[] partial = {""};
        int error = 0;
        event("asr.ready", "{}");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), "outfile.pcm")))) {
            record.startRecording();
            short[] buffer = new short[SAMPLE_RATE / 10];
            byte[] bytes = new byte[buffer.length * 2];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    error = read;
                    break;
                }
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                    sum += (double) buffer[i] * buffer[i];
                }
                out.write(bytes, 0, read * 2);
                if (read > 0) {
                    int volume = (int) Math.min(100, 20 * Math.log10(Math.sqrt(sum / read) + 1));
                    event("asr.volume", "{\"volume-percent\":" + volume + ",\"volume\":" + volume + "}");
                }
                live.feed(buffer, read);
                results(live, partial);
            }
        } catch (IOException e) {
            Log.e(TAG, "outfile.pcm", e);
            error = -1;
        }
        record.stop();
        record.release();
        live.end();
        results(live, partial);
        event("asr.finish", "{\"error\":" + error + "}");
        event("asr.exit", "{}");
    }

    private void results(Recognizer.Live live, String[] partial) {
        for (String sentence : live.takeFinished()) {
            sentences++;
            event("asr.partial", result(sentence, "final_result"));
            partial[0] = "";
        }
        String now = live.partial();
        if (!now.isEmpty() && !now.equals(partial[0])) {
            partial[0] = now;
            event("asr.partial", result(now, "partial_result"));
        }
    }

    private static String result(String text, String type) {
        try {
            return new JSONObject().put("results_recognition", new JSONArray().put(text)).put("result_type", type)
                    .put("best_result", text).put("error", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void event(final String name, final String params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onEvent(name, params, null, 0, 0);
            }
        });
    }
}
