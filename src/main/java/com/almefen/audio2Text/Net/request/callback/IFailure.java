package com.almefen.audio2Text.Net.request.callback;

/**
 * The request did not reach the server or its answer could not be read.
 */
public interface IFailure {
    void onFailure(Throwable t);
}
