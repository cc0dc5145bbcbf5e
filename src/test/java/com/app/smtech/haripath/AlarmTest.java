/*
 * Robolectric tests for the three stages of the daily alarm, each driven on its own. First, the
 * alarm screen arms and cancels a repeating AlarmManager alarm aimed at AlarmReceiver. Second, the
 * receiver plays the ringtone for twenty seconds under a wake lock and starts AlarmService. Third,
 * the service posts a notification that opens home. System managers are read through their
 * shadows, and time passes only by advancing the main looper.
 */
package com.app.smtech.haripath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Copies only the hour and minute into the picker, so callers zero the calendar's seconds
     * before comparing it with the scheduled trigger.
     */
    private static void pick(Alarm_Activity alarm, Calendar at) {
        TimePicker picker = (TimePicker) alarm.findViewById(R.id.alarmTimePicker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
    }

    @Test
    public void toggleArmsAndCancelsTheDailyAlarm() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the alarm screen through the home menu, so the screen receives the same intent a
        // user's tap would send.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent sent = shadowOf(home).getNextStartedActivity();
        ActivityController<Alarm_Activity> screen = Robolectric.buildActivity(Alarm_Activity.class, sent).setup();
        Alarm_Activity alarm = screen.get();

        Calendar at = Calendar.getInstance();
        // One hour ahead, so the chosen time of day has not yet passed when the alarm is armed.
        at.add(Calendar.HOUR_OF_DAY, 1);
        at.set(Calendar.SECOND, 0);
        pick(alarm, at);
        ToggleButton toggle = (ToggleButton) alarm.findViewById(R.id.alarmToggle);
        TextView status = (TextView) alarm.findViewById(R.id.alarmText);
        toggle.performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());
        // Compared in whole seconds, which drops the milliseconds that `at` still carries.
        assertEquals(at.getTimeInMillis() / 1000, scheduled.getTriggerAtMs() / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.getIntervalMs());
        // The PendingIntent's saved intent shows what will fire: AlarmReceiver, with the raw
        // resource name in the "Ringtone" extra.
        Intent fired = shadowOf(scheduled.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("com.app.smtech.haripath:raw/sample", fired.getStringExtra("Ringtone"));
        assertEquals("अलार्म चालू", status.getText().toString());

        // A time of day that has already passed first rings tomorrow, not at once.
        Calendar passed = Calendar.getInstance();
        passed.set(Calendar.SECOND, 0);
        pick(alarm, passed);
        // The handler is called directly, so the toggle stays checked and the alarm is armed
        // again. A count still of one shows the new alarm replaced the old one rather than being
        // added.
        alarm.onToggleClicked(toggle);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Worked example: picking 09:00 when it is 09:00:40 means 09:00 today has passed, so the
        // expected trigger is 09:00 tomorrow.
        passed.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(passed.getTimeInMillis() / 1000, alarms.getNextScheduledAlarm().getTriggerAtMs() / 1000);

        // Turned off on a recreated screen, which armed nothing itself.
        alarm = screen.recreate().get();
        // The rebuilt toggle must come back checked, and a click on it must clear the alarm that
        // the earlier instance armed.
        toggle = (ToggleButton) alarm.findViewById(R.id.alarmToggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals("अलार्म बंद", ((TextView) alarm.findViewById(R.id.alarmText)).getText().toString());
    }

    @Test
    public void receiverRingsForTwentySecondsAndHandsOnToTheService() {
        Uri sound = Uri.parse("android.resource://com.app.smtech.haripath/raw/sample");
        // A sound longer than 20 s, so that only the receiver's own stop ends it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class).putExtra("Ringtone", "com.app.smtech.haripath:raw/sample");
        AlarmReceiver receiver = new AlarmReceiver();
        // Registered so that this instance receives the broadcast below and its ringtone field can
        // be read afterwards.
        context.registerReceiver(receiver, new IntentFilter());
        final int[] resultCode = {0};
        // Sent as an ordered broadcast with a final receiver, which records the result code that
        // AlarmReceiver leaves; it is expected to be RESULT_OK.
        context.sendOrderedBroadcast(alarmIntent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resultCode[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Delivery is queued on the main looper, so idling runs onReceive before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(receiver.ringtone.isPlaying());
        assertEquals(Activity.RESULT_OK, resultCode[0]);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.app.smtech.haripath:raw/sample", started.getStringExtra("Ringtone"));
        // The receiver must hold a wake lock while the ringtone plays.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Worked example: after 19 s the receiver's 20 s stop has not yet run, and one more second
        // reaches it, while the 60 s sound alone would still be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(receiver.ringtone.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(receiver.ringtone.isPlaying());
    }

    @Test
    public void serviceNotifiesAndTheNotificationOpensHome() {
        // Creates the service and runs onHandleIntent once, synchronously on the test thread.
        Robolectric.buildIntentService(AlarmService.class,
                new Intent(context, AlarmService.class).putExtra("Ringtone", "com.app.smtech.haripath:raw/sample"))
                .create().handleIntent();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("हरिपाठ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
