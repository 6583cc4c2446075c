/*
 * Drives InWebActivity's shared static progress bar while an APK downloads, and arms that bar as
 * an install button once the download succeeds. Each progress update shows the bar and sets its
 * value. A successful response attaches a click listener and then clicks the bar itself, so
 * installation starts without a user tap. A later tap repeats the same check and install attempt.
 */
package com.almefen.audio2Text;

import android.view.View;
import android.widget.Toast;

import com.maning.updatelibrary.InstallUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;
import com.almefen.audio2Text.clip.LogUtil;

class DownloadProgressCallback extends ProgressCallback {
    final InWebActivity activity;

    DownloadProgressCallback(InWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressMain(int progress, long total, long sizeCurrent, boolean done) {
        // The bar is the static InWebActivity field, which onDestroy can set to null, so these
        // calls need the activity to still be alive.
        InWebActivity.flikerProgressBar.setVisibility(View.VISIBLE);
        InWebActivity.flikerProgressBar.setProgress(progress);

        LogUtil.d("apk 下载进度：" + progress);
    }

    @Override
    public void onResponseMain(String filePath, final HttpInfo info) {

        if (info.isSuccessful()) {
            InWebActivity.flikerProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fileInfo is read when the bar is clicked, not when the listener is attached,
                    // so it must be non-null by then and report COMPLETED for the install to
                    // start.
                    if (activity.fileInfo.getDownloadStatus().equals("COMPLETED")) {
                        // The response's detail string is what is passed to the installer; the
                        // filePath argument is not used.
                        InstallUtils.installAPK(activity, info.getRetDetail(), new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });
                    }
                }
            });
            InWebActivity.flikerProgressBar.performClick();
        }
    }
}
