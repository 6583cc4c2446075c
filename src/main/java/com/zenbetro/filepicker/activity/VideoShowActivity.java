/*
 * Plays the video at the "path" extra in a VideoView with standard media controls. By default the
 * right-hand button returns the path as a RESULT_OK result and closes the screen. When "showright"
 * is false, that button becomes a share action that passes the path to the static oshare callback.
 * Back closes the screen without setting a result.
 */
package com.zenbetro.filepicker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbetro.filepicker.R;
import com.gyf.barlibrary.ImmersionBar;

public class VideoShowActivity extends AppCompatActivity implements View.OnClickListener {
    private String path;
    private VideoView mJzVideo;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorwhite).init();
        mJzVideo = (VideoView) findViewById(R.id.jzVideo);
        path = getIntent().getStringExtra("path");
        MediaController mediaController = new android.widget.MediaController(this);
        mJzVideo.setMediaController(mediaController);
        // Uri.parse needs a non-null string, so the caller must supply the "path" extra.
        mJzVideo.setVideoURI(Uri.parse(path));



        mJzVideo.start();
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_qx).setOnClickListener(this);

        // Defaults to true, so a missing extra keeps the return-the-path behaviour.
        boolean showright = getIntent().getBooleanExtra("showright", true);

         if (!showright){
            ((TextView)  findViewById(R.id.tv_qx)).setText("分享");
             // Replaces the listener set just above, so onClick's tv_qx branch is never reached in
             // share mode.
             findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (oshare!=null){
                         oshare.share(VideoShowActivity.this,path);
                     }
                 }
             });
         }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_qx) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.ll_back) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED.
            finish();
        }
    }
    /**
     * Static and shared by every instance. It must be assigned before the share button is tapped,
     * or the tap does nothing.
     */
    public static oshare oshare;
    public interface oshare {
        void share(Context context, String path);
    }

}
