/*
 * One shared stateless instance that logs each stage of a request under the tag "NetCall". Start
 * and end go out at debug level, and a non-2xx status or a failure goes out at error level.
 */
package com.almefen.audio2Text.Net.request;

import android.util.Log;

import com.almefen.audio2Text.Net.request.callback.IError;
import com.almefen.audio2Text.Net.request.callback.IFailure;
import com.almefen.audio2Text.Net.request.callback.IRequest;

/**
 * Shared callbacks that log the course of a RestClient request.
 */
public class NetCall implements IRequest, IError, IFailure {

    private static final String TAG = "NetCall";
    private static final NetCall NET_CALL = new NetCall();

    public static NetCall getNetCall() {
        return NET_CALL;
    }

    @Override
    public void onRequestStart() {
        Log.d(TAG, "request start");
    }

    @Override
    public void onRequestEnd() {
        Log.d(TAG, "request end");
    }

    @Override
    public void onError(int code, String msg) {
        // From RestClient, msg is the HTTP reason phrase, not the body.
        Log.e(TAG, "error " + code + ": " + msg);
    }

    @Override
    public void onFailure(Throwable t) {
        // Passing t lets the log include its stack trace.
        Log.e(TAG, "failure", t);
    }
}
