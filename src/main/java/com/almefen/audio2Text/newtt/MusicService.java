/*
 * Plays one local audio file through a single MediaPlayer that reads from an open
 * FileInputStream's descriptor, and gives bound clients the service instance through its binder.
 * playMusic, setMediaPlayer and getMusicDuration(String) create and prepare the player; the other
 * methods pause, seek, change speed, or read position and duration on whatever player exists. Of
 * those three, only setMediaPlayer releases an existing player first, so the other two ignore
 * their url once a player is set. The player and its stream are released together in
 * releasePlayer, which onDestroy calls.
 */
package com.almefen.audio2Text.newtt;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放音乐的服务
 */
public class MusicService extends Service {


    public MediaPlayer mediaPlayer;

    private String TAG = "MusicService";

    public class MusicServiceBinder extends Binder {
        /**
         * 获取当前Service的实例
         */
        public MusicService getMusicService(){
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicServiceBinder();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The fields are nulled even when close fails, so the next prepare always starts from a fresh
     * player and stream.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                Log.e(TAG, "releasePlayer: ", e);
            }
            fis = null;
        }
    }

    /**
     * 播放音乐
     *
     * @param url 音乐的位置
     * @param listener 监听完成
     */
    public void playMusic(String url, MediaPlayer.OnCompletionListener listener) {

        // When a player already exists, url is ignored and playback resumes from the current
        // position. Exceptions are only printed.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                fis = new FileInputStream(new File(url));
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FileInputStream fis = null;

    public void setMediaPlayer(String url)  {
        //准备播放器，不自动播放
        try {
            releasePlayer();
            mediaPlayer=new MediaPlayer();
            fis= new FileInputStream(new File(url));
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();
        } catch (Exception e) {
        }
    }


    /**
     * 设置播放速度
     */
    public boolean setPlaySpeed(float speed){
        // PlaybackParams needs API 23. On older devices nothing changes and false is returned.
        if(Build.VERSION.SDK_INT>=23){
            try {
                //获得当前播放参数
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                //设置播放速度
                playbackParams.setSpeed(speed);
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }else {
                    // Setting params on a paused player starts playback, so pausing right after
                    // keeps it paused at the new speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                    mediaPlayer.pause();
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ",e );
            }
        }
        return  false;
    }

    /**
     * 暂停音乐
     */
    public void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        Log.i(TAG, "pause....");
    }

    /**
     * 获取音乐的播放进度
     */
    public int getMusicProgress() {
        // Returns the position in milliseconds. A player must exist, since there is no null check.
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 获取音乐的总时间，播放器未创建时先准备
     */
    public int getMusicDuration(String url) {
        // Prepares a player only when none exists. If preparation fails, the partial player and
        // stream are released and -1 is returned.
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                fis = new FileInputStream(new File(url));
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
            } catch (Exception e) {
                releasePlayer();
                return -1;
            }
        }
        return mediaPlayer.getDuration();
    }
    /**
     * 获取音乐的总时间
     */
    public int getMusicDuration() {
        if (mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * 设置播放的进度
     */
    public void setMusicProgress(double progress) {
        if (mediaPlayer != null) {
            // progress is a fraction of the duration, so 0.25 on a 200000 ms track seeks to 50000
            // ms.
            int total_time = (int)(progress * mediaPlayer.getDuration());
            mediaPlayer.seekTo(total_time);
        }
    }
    /**
     * Takes an absolute position in milliseconds, unlike setMusicProgress.
     */
    public void setMusicProgressseekTo(int progress) {
        if (mediaPlayer != null) {
            int total_time = progress;
            mediaPlayer.seekTo(total_time);
        }
    }

}
