// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, not served by any registry): the app's ffmpeg
// commands are handed to Debian's ffmpeg program (see RxFFmpegCommand).
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Logs ffmpeg's output when true. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public RxFFmpegCommand runCommandRxJava(String[] command) {
        return new RxFFmpegCommand(command, debug);
    }

    public void runCommand(String[] command, RxFFmpegSubscriber listener) {
        runCommandRxJava(command).safeSubscribe(listener);
    }
}
