/*
 * Foreground service that shows one status notification for the app. Each start command reads two
 * int extras, turns state into a text and reposts under the same id. Because the id is fixed, each
 * update replaces the previous notification, and onDestroy removes it by that id. On API 26 and
 * above a low-importance channel is created before building; older versions use the support
 * builder with the default sound, vibration and lights.
 */
package com.almefen.audio2Text.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.R;

/**
 * 接收状态并显示
 */
public class NotificationService2 extends Service {

    private NotificationManager notificationManager;
    // Unique Identification Number for the Notification.
    // We use it on Notification start, and to cancel it.
    private int NOTIFICATION = R.string.app_name;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, falls back to 1 for both values, which gives the
        // running text.
        int from = intent != null ? intent.getIntExtra("from",1) : 1;
        int state = intent != null ? intent.getIntExtra("state",1) : 1;
        showNotification(from,state);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Show a notification while this service is running.
     */
    private void showNotification(int from, int state) {
        // State 0 gives the paused text, and state 2 gives the low-volume tip read from CacheUtils
        // with a built-in default. Any other value, including 1, keeps the running text.
        String text = "正在运行";
        if (state == 0) {
            text = "已暂停";
        } else if (state == 2) {
            text = CacheUtils.getString(this, "micVolTooLowNoteTip", "音量过低，点击查看！");
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(), 0);
        Notification notification;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // This runs on every update. Creating a channel whose id already exists keeps the
            // existing channel.
            NotificationChannel channel = new NotificationChannel("my_channel_01", "my_channel_name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(this)
                    .setChannelId("my_channel_01")
                    .setContentTitle(getText(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.app_icon)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(getText(R.string.app_name))
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
        }
        // Posting first and then starting in the foreground with the same id leaves a single
        // notification. startForeground is what gives the service foreground status.
        notificationManager.notify(NOTIFICATION, notification);
        startForeground(NOTIFICATION, notification);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true removes the notification together with the foreground state, and the cancel
        // clears any copy that was only posted.
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
