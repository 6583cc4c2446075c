package com.baidu.realtime.badu_asr.full.connection;

import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Hears one realtime-recognition connection and passes its results to the single rMessage sink.
 * Only the newest connection (the one Runner opened last) moves linkOk and reports cancel/onRelink,
 * so an old connection closing late cannot stop a newer one.
 */
public class MyWebSocketListener extends WebSocketListener {
    private static final String TAG = "MyWebSocketListener";

    /**
     * Receives the recognition results; the implementer is called on OkHttp's threads.
     */
    public interface rMessage {
        /**
         * The current sentence so far (MID_TEXT).
         */
        void onMessage(String str);

        /**
         * A finished sentence (FIN_TEXT).
         */
        void endMessage(String msg);

        /**
         * The connection has ended; the next audio needs a new one.
         */
        void cancel();

        /**
         * An open connection broke.
         */
        void onRelink();
    }

    /**
     * true while the newest connection is open.
     */
    public static volatile boolean linkOk = false;
    private static volatile rMessage rmessage;
    private static volatile MyWebSocketListener current;

    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile boolean opened;

    public static void setRmessage(rMessage message) {
        rmessage = message;
    }

    MyWebSocketListener() {
        current = this;
    }

    /**
     * Waits until the connection is open or has failed; true when open.
     */
    boolean awaitOpen(long millis) {
        try {
            settled.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return opened;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        opened = true;
        if (current == this) {
            linkOk = true;
        }
        settled.countDown();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject json = new JSONObject(text);
            String type = json.optString("type");
            rMessage message = rmessage;
            if (json.optInt("err_no") != 0) {
                Log.e(TAG, "onMessage: " + text);
            } else if (message != null && "MID_TEXT".equals(type)) {
                message.onMessage(json.optString("result"));
            } else if (message != null && "FIN_TEXT".equals(type)) {
                message.endMessage(json.optString("result"));
            }
        } catch (Exception e) {
            Log.e(TAG, "onMessage: " + text, e);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (current == this) {
            linkOk = false;
            rMessage message = rmessage;
            if (message != null) {
                message.cancel();
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e(TAG, "onFailure: " + t);
        settled.countDown();
        if (current == this) {
            linkOk = false;
            // A connection that never opened is left to the caller, which sees linkOk false.
            rMessage message = rmessage;
            if (opened && message != null) {
                message.onRelink();
            }
        }
    }
}
