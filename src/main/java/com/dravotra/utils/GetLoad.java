/*
 * Builds a GET URL with query parameters, sends it on one shared OkHttp client and delivers the
 * outcome to a postWork by posting to a Handler. Errors while building the request, transport
 * failures, non-2xx replies and body read errors each go through fail, so the callback runs on the
 * handler's thread and not on OkHttp's.
 */
package com.dravotra.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests to the app's backend. Each request ends in exactly one callback, posted to the
 * given handler (the main thread's when it is null).
 */
public final class GetLoad {
    private static final OkHttpClient client = new OkHttpClient();

    public interface postWork {
        /**
         * body: the reply's text (HTTP 2xx).
         */
        void postWorkSuccess(String body);

        /**
         * error: the transport error's message, or the HTTP status code.
         */
        void postWoekFail(String error);
    }

    /**
     * params go into the query string; null values are left out.
     */
    public static void get(Handler handler, String url, Map<String, String> params, final postWork work) {
        // Chosen on the calling thread; a null handler means callbacks run on the main looper.
        final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        Request request;
        // A malformed url or a null params map throws here and is reported through fail rather
        // than to the caller; an exception with no message reaches postWoekFail as the text
        // "null".
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request = new Request.Builder().url(builder.build()).get().build();
        } catch (Exception e) {
            fail(target, work, String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(target, work, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        // The status code as text, e.g. "404".
                        fail(target, work, String.valueOf(response.code()));
                        return;
                    }
                    // The body is read before the finally closes the response, which runs on every
                    // path, the early returns included.
                    body = response.body().string();
                } catch (IOException e) {
                    fail(target, work, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        work.postWorkSuccess(body);
                    }
                });
            }
        });
    }

    private static void fail(Handler handler, final postWork work, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                work.postWoekFail(error);
            }
        });
    }
}
