/*
 * Receives the raw body text of a 2xx reply, on the main thread.
 */
package com.almefen.audio2Text.Net.request.callback;

public interface ISuccess {
    void onSuccess(String response);
}
