/*
 * Hooks around a request: start before sending, end after any outcome.
 */
package com.almefen.audio2Text.Net.request.callback;

public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
