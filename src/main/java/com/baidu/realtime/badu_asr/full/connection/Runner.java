package com.baidu.realtime.badu_asr.full.connection;

import com.baidu.realtime.badu_asr.Const;
import com.baidu.realtime.badu_asr.Util;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Streams 16 kHz 16-bit mono PCM from audio to the realtime recognizer at Const.URI: the START
 * frame, the audio in Util.BYTES_PER_FRAME frames, and FINISH once audio ends. mode 2 is a live
 * stream sent as it comes; any other mode is paced at the audio's own speed.
 */
public class Runner {
    private static final OkHttpClient client = new OkHttpClient();
    private static final String CUID = UUID.randomUUID().toString();

    private final InputStream audio;
    private final int mode;

    public Runner(InputStream audio, int mode) {
        this.audio = audio;
        this.mode = mode;
    }

    /**
     * Opens the connection and starts the sending thread; returns once the connection is open or
     * has failed (at most 3 s), so MyWebSocketListener.linkOk tells which. A failed
     * connection shows there, not as the IOException the caller is ready for.
     */
    public void run() throws IOException {
        final MyWebSocketListener listener = new MyWebSocketListener();
        Request request = new Request.Builder().url(Const.URI + "?sn=" + UUID.randomUUID()).build();
        final WebSocket webSocket = client.newWebSocket(request, listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(webSocket, listener);
            }
        }).start();
        listener.awaitOpen(3000);
    }

    /**
     * Reads audio to its end even when the connection is gone, so the feeder is never blocked.
     */
    private void send(WebSocket webSocket, MyWebSocketListener listener) {
        boolean open = listener.awaitOpen(10000);
        if (open) {
            webSocket.send(startFrame());
        }
        byte[] frame = new byte[Util.BYTES_PER_FRAME];
        while (true) {
            int len = 0;
            try {
                for (int n; len < frame.length && (n = audio.read(frame, len, frame.length - len)) != -1; ) {
                    len += n;
                }
            } catch (IOException e) {
                // The feeding side went away without closing: treat it as the end of the audio.
            }
            if (len > 0 && open) {
                webSocket.send(ByteString.of(frame, 0, len));
                if (mode != 2) {
                    Util.sleep(Util.bytesToTime(len));
                }
            }
            if (len < frame.length) {
                break;
            }
        }
        if (open) {
            webSocket.send("{\"type\":\"FINISH\"}");
        }
    }

    /**
     * Const's values are read now: the language (DEV_PID) and keys change while the app runs.
     */
    private static String startFrame() {
        try {
            JSONObject data = new JSONObject();
            data.put("appid", Const.APPID);
            data.put("appkey", Const.APPKEY);
            data.put("dev_pid", Const.DEV_PID);
            data.put("cuid", CUID);
            data.put("format", "pcm");
            data.put("sample", 16000);
            return new JSONObject().put("type", "START").put("data", data).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
