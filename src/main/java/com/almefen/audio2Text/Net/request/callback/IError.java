package com.almefen.audio2Text.Net.request.callback;

/**
 * The server answered with a status other than 2xx.
 */
public interface IError {
    void onError(int code, String msg);
}
