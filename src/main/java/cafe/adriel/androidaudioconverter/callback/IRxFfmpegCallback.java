/*
 * Listener for an ffmpeg command run: a pre-run hook, progress with time and message, then success
 * or a failure message.
 */
package cafe.adriel.androidaudioconverter.callback;

/**
 * rx-ffmpeg回调
 */

public interface IRxFfmpegCallback {

    public void onProgress(int currentProgress, long progressTime, String msg);

    public void onPreRunCom();

    public void onSuccess();

    public void onFailure(String msg);


}
