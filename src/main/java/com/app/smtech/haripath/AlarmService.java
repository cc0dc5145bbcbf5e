/*
 * Runs once per intent on the IntentService worker thread and posts one notification, titled with
 * the app name. Tapping the notification opens MainActivity and dismisses the notification. The
 * intent's extras are never read.
 */
package com.app.smtech.haripath;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Does the alarm's work once AlarmReceiver hands it the alarm intent: posts a notification that
 * opens the home screen.
 */
public class AlarmService extends IntentService {
    /**
     * The id is fixed, so each alarm replaces the earlier notification instead of adding a second
     * one.
     */
    static final int NOTIFICATION_ID = 1;

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PendingIntent openHome = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(openHome)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}
