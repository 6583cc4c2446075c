// Stand-in for okhttplib's ProgressCallback (com.okhttplib by zhousf, not served by any registry): the progress and
// end of a file download, called on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public abstract class ProgressCallback implements BaseCallback {
    public abstract void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done);

    /** info.getRetDetail() is the saved file's path when info.isSuccessful(), else the error. */
    public abstract void onResponseMain(String filePath, HttpInfo info);
}
