/*
 * Builds and posts a notification that opens SplashActivity when tapped, through a lazily created
 * singleton. The singleton keeps the Context passed to its first getInstance call. On Android O
 * and later, the "my_channel_01" channel is created before posting so the builder's channel id
 * resolves. Every call posts under id 1, so a new notification replaces one that is still shown.
 */
package com.evdenia.services.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evdenia.happygurupurnima.R;
import com.evdenia.widget.SplashActivity;

public class NotificationHelper {

    private static NotificationHelper instance;
    private Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance; later calls ignore their context
     * argument and reuse the first one.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void show(String title, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_01");
        builder.setSmallIcon(R.mipmap.launcher);
        builder.setContentTitle(title);
        builder.setContentText(message);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated in place rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channel_id, "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        if (notificationManager != null) {
            // The fixed id 1 makes each call overwrite the previous notification instead of
            // stacking a new one.
            notificationManager.notify(1, builder.build());
        }

    }
}
