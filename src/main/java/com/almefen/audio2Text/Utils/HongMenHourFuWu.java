package com.almefen.audio2Text.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.almefen.audio2Text.R;

/**
 * Keep-alive service for long audio jobs (on HarmonyOS a background job is otherwise stopped):
 * bound through honeMent, openHour puts it in the foreground with a notification telling what runs.
 */
public class HongMenHourFuWu extends Service {

    private static final String CHANNEL_ID = "hongmen_channel";
    private static final int NOTIFICATION = 1001;

    private final honeMent binder = new honeMent();

    public class honeMent extends Binder {
        public HongMenHourFuWu get() {
            return HongMenHourFuWu.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Shows (or updates) the foreground notification with text and the progress n in percent; 0
     * shows a running bar without a value.
     */
    public void openHour(Context context, String text, int n) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "audio", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentText(text)
                .setProgress(100, n, n == 0)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION, notification);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
