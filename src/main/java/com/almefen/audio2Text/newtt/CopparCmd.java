/*
 * Runs ffmpeg through RxFFmpeg to turn an input audio file into mono 16000 Hz output, overwriting
 * outPath because of -y. It forwards finish, progress and error events to an optional
 * FFmpegCommFace.
 */
package com.almefen.audio2Text.newtt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class CopparCmd {


    public static void Coppar(String inPutPath, String outPath, FFmpegCommFace face) {
        RxFFmpegInvoke.getInstance()
                .setDebug(true);
        String[] commands = new String[]{
                "ffmpeg",
                "-i",
                inPutPath, "-ac", "1", "-ar", "16000", "-ab", "0", "-y",
                outPath};
        for (int i = 0; i < commands.length; i++) {

            System.out.println("      " + commands[i]);
        }

        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .safeSubscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if (face != null) {
                            face.onFinish();
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        System.out.println("time:progress " + progress + "     progressTime   " + progressTime);
                        if (face != null) {
                            // Progress above 100 is capped, so the face never sees more than 100.
                            if (progress > 100) {
                                progress = 100;
                            }
                            face.onProgress(progress);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String message) {
                        if (face != null) {
                            face.onError(message);
                        }
                    }
                });

    }
}
