/*
 * Receives completion, progress percentage and error text from an ffmpeg run.
 */
package com.almefen.audio2Text.newtt;

public interface FFmpegCommFace {

    void onFinish();

    void onProgress(long  Process);

    void onError(String m);


}
