/*
 * Runs as a foreground service. On creation it posts an ongoing "running" notification that opens
 * TapeRecorderActivity when tapped, and promotes itself to the foreground with that same
 * notification. onDestroy takes the notification down again. It offers no binding, since onBind
 * returns null, so it is only started and stopped.
 */
package com.almefen.audio2Text.Home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.almefen.audio2Text.R;

public class NotificationService extends Service {

    /**
     * The app_name string resource id is reused as the notification id, so notify, startForeground
     * and cancel all refer to the same single notification.
     */
    private int NOTIFICATION = R.string.app_name;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 该方法显示状态栏通知
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        showNotification();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示通知
     */
    private void showNotification() {

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, TapeRecorderActivity.class), 0);

        // 定义Notification
        Notification notification;
        // From Android 8 onward a notification must name a channel. The channel is created with
        // low importance on every start, and creating it again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            //创建一个渠道对象，设置相应的参数
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "my_channel_name", NotificationManager.IMPORTANCE_LOW);
            //将刚才创建的通知渠道添加到系统中
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(this)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(getText(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .setContentText("正在运行")
                    .setSmallIcon(R.mipmap.app_icon)
                    .build();
        } else {
            // Older versions have no channels, so the compat builder is used here, with
            // DEFAULT_ALL giving the system default sound, vibration and lights.
            notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_icon)  //通知图标
                    .setContentTitle(getText(R.string.app_name)) //通知标题
                    .setContentText("正在运行") //通知内容
                    .setContentIntent(contentIntent) //通知intent
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
        }

        // 发送通知
        notificationManager.notify(NOTIFICATION, notification);
        // 使服务在前台
        startForeground(NOTIFICATION, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true removes the foreground notification as well; the cancel below clears it in
        // case it is still posted.
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION);
    }
}
