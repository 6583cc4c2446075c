// Stand-in for okhttplib's Callback (com.okhttplib by zhousf, not served by any registry): the answer to a request,
// called on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback extends BaseCallback {
    /** A 2xx answer; info.getRetDetail() is the response body. */
    void onSuccess(HttpInfo info) throws IOException;

    /** Any other answer (getRetDetail() is its body) or no answer (getRetDetail() is the error). */
    void onFailure(HttpInfo info) throws IOException;
}
