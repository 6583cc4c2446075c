/*
 * Builds an ffmpeg argument list that loops its first input together with a second input and
 * encodes them to the output name. The frame rate and the audio and video bitrates come from
 * cached settings. RxFFmpegInvoke runs the command, and a subscriber relays finish, scaled
 * progress and errors to an optional callback.
 */
package com.almefen.audio2Text.video;

import android.media.MediaMetadataRetriever;

import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Utils.FileUtils;
import com.almefen.audio2Text.newtt.FFmpegCommFace;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;

public class ToMp4Cmd {

    /**
     * The mp3 argument is the looped first input and videoaudiocongfu is the second input. When
     * the second input's duration metadata can be read, it caps the output length with -t, and
     * -shortest ends the output with the shorter input. callback may be null.
     */
    public static void ToMp4Cmd(String videoaudiocongfu, final String mp3, String name, final FFmpegCommFace callback) {

        RxFFmpegInvoke.getInstance().setDebug(false);
        // The cached values override the defaults: 10 frames per second, 96k audio and 24k video.
        String r = CacheUtils.getString(MApplication.getInstance(), "tomp4_bitrate_r", "10");
        String b_a = CacheUtils.getString(MApplication.getInstance(), "tomp4_bitrate_ba", "96k");
        String b_v = CacheUtils.getString(MApplication.getInstance(), "tomp4_bitrate_bv", "24k");

        String[] videoaudio;
        try {
            // The duration metadata is in milliseconds and is divided by 1000 for -t. For example,
            // "83500" becomes 83.5. keyint=1 makes every frame a keyframe.
            videoaudio = new String[]{"ffmpeg", "-y", "-loop", "1", "-i", mp3, "-i", videoaudiocongfu, "-shortest",
                    "-r", r, "-b:a", b_a, "-b:v", b_v, "-t", (Double.valueOf(FileUtils.getmediaMetadataRetriever(new File(videoaudiocongfu)).extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000) + "", "-preset", "superfast", "-x264opts", "keyint=1", name};
        } catch (Exception e) {
            e.printStackTrace();
            videoaudio = new String[]{"ffmpeg", "-y", "-loop", "1", "-i", mp3, "-i", videoaudiocongfu, "-shortest",
                    "-r", r, "-b:a", b_a, "-b:v", b_v, "-preset", "superfast", "-x264opts", "keyint=1", name};
        }

        StringBuilder commandStr = new StringBuilder();
        for (int i = 0; i < videoaudio.length; i++) {
            commandStr.append(videoaudio[i]);
        }


        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(videoaudio)
                .safeSubscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {

                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        System.out.println("time:progress " + progress + "     progressTime   " + progressTime);
                        if (callback != null) {
                            // Progress is divided by 10000 and capped at 99. For example, 500000
                            // becomes 50 and 1234567 becomes 123, which is reported as 99.
                            int w = progress / 10000;
                            if (w > 99) {
                                w = 99;
                            }
                            callback.onProgress(w);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        if (callback != null) {
                            callback.onError(message);
                        }
                    }

                });
    }

    public static void ImgArrCmd(final ArrayList<String> paths, final String mp3, String name, final FFmpegCommFace callback) {


    }
}
