/*
 * get() appends the params to BASE_URL plus url as query parameters and sends the request
 * asynchronously through one shared OkHttpClient. It calls onRequestStart on the calling thread
 * before sending. It then posts exactly one outcome to the main thread: failure, success or error.
 * After any of these it calls onRequestEnd.
 */
package com.almefen.audio2Text.Net.request;

import android.os.Handler;
import android.os.Looper;

import com.almefen.audio2Text.Net.request.callback.IError;
import com.almefen.audio2Text.Net.request.callback.IFailure;
import com.almefen.audio2Text.Net.request.callback.IRequest;
import com.almefen.audio2Text.Net.request.callback.ISuccess;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request built by RestClient.create(): url is relative to BASE_URL and params go into the
 * query. The callbacks are delivered on the main thread.
 */
public class RestClient {

    /**
     * Base of the relative urls (the Youdao translate service that netApp.translate names).
     */
    public static String BASE_URL = "http://fanyi.youdao.com/";

    /**
     * One client for all requests, so they share OkHttp's connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * OkHttp runs enqueue callbacks on its own threads; posting here moves every callback to the
     * main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params;
    private final IRequest request;
    private final ISuccess success;
    private final IError error;
    private final IFailure failure;

    RestClient(String url, Map<String, Object> params, IRequest request, ISuccess success, IError error, IFailure failure) {
        this.url = url;
        this.params = params;
        this.request = request;
        this.success = success;
        this.error = error;
        this.failure = failure;
    }

    public static RestClientBuilder create() {
        return new RestClientBuilder();
    }

    public void get() {
        HttpUrl.Builder builder = HttpUrl.parse(BASE_URL + url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (request != null) {
            request.onRequestStart();
        }
        // enqueue returns at once, so get() never blocks and its callbacks arrive later.
        CLIENT.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            failure.onFailure(e);
                        }
                        end();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                String body = null;
                IOException readError = null;
                try {
                    // The body is read here on OkHttp's thread, since reading it does network I/O.
                    // The finally block closes the response even when the read fails.
                    body = response.body().string();
                } catch (IOException e) {
                    readError = e;
                } finally {
                    response.close();
                }
                // body and readError are reassigned above, so final copies are needed for the
                // Runnable.
                final String text = body;
                final IOException ioe = readError;
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A read error comes before the status, so a 2xx reply with an unreadable
                        // body still goes to failure.
                        if (ioe != null) {
                            if (failure != null) {
                                failure.onFailure(ioe);
                            }
                        } else if (code >= 200 && code < 300) {
                            if (success != null) {
                                success.onSuccess(text);
                            }
                        } else if (error != null) {
                            error.onError(code, message);
                        }
                        // Runs after every outcome, even when no callback was set.
                        end();
                    }
                });
            }
        });
    }

    private void end() {
        if (request != null) {
            request.onRequestEnd();
        }
    }
}
