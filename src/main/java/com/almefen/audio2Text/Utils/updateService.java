/*
 * Runs as a started service that downloads an APK from the intent's "url" extra through OkHttpUtil
 * and sends each progress percent to the bar held in InWebActivity's static flikerProgressBar
 * field. When the response arrives, it hands the downloaded file to InstallUtils on success or
 * shows the reply text on failure. In both cases it then stops itself. START_NOT_STICKY keeps the
 * system from restarting it with a null intent after the process is killed.
 */
package com.almefen.audio2Text.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import com.almefen.audio2Text.InWebActivity;
import com.maning.updatelibrary.InstallUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;

/**
 * Downloads the APK at extra "url" as "&lt;appName&gt;.apk", shows the progress on the web
 * screen's bar, then hands the file to the installer and stops.
 */
public class updateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(this, "软件下载中...请稍后", Toast.LENGTH_SHORT).show();
        // The progress and response callbacks are the "Main" variants, so they touch the view and
        // show toasts directly; the file name is the appName extra plus ".apk", e.g. "x" gives
        // "x.apk".
        DownloadFileInfo fileInfo = new DownloadFileInfo(intent.getStringExtra("url"),
                intent.getStringExtra("appName") + ".apk", new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                // The web screen may have closed while the download runs.
                if (InWebActivity.flikerProgressBar == null) {
                    return;
                }
                InWebActivity.flikerProgressBar.setVisibility(View.VISIBLE);
                InWebActivity.flikerProgressBar.setProgress(percent);
            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                // getRetDetail plays two roles here: the path handed to the installer on success,
                // and the message shown on failure.
                if (info.isSuccessful()) {
                    InstallUtils.installAPK(updateService.this, info.getRetDetail(), new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            Toast.makeText(updateService.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(Exception e) {
                            Toast.makeText(updateService.this, "安装失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(updateService.this, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so the service stops right after the install is handed
                // off; the install callbacks may still show their toasts with this service as
                // context.
                stopSelf();
            }
        });
        // The download runs asynchronously, so onStartCommand returns at once and the work ends in
        // onResponseMain.
        OkHttpUtil.Builder().setReadTimeout(120).build(this)
                .doDownloadFileAsync(HttpInfo.Builder().addDownloadFile(fileInfo).build());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
