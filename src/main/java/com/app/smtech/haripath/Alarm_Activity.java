/*
 * Screen where the user picks a time and arms or disarms a daily repeating alarm. onToggleClicked
 * reads the TimePicker and builds a broadcast PendingIntent aimed at AlarmReceiver with request
 * code 0, then hands it to AlarmManager with a one-day interval. Turning the toggle off rebuilds a
 * matching PendingIntent and cancels it. The static instance is set in onStart and cleared in
 * onDestroy, and lets other code reach the live screen through getInstance.
 */
package com.app.smtech.haripath;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;

public class Alarm_Activity extends AppCompatActivity {
	
	PendingIntent alarmIntent;
	Calendar alarmCalendar = null;
	AlarmManager alarmManager;
	private TimePicker timePicker;
	private TextView alarmText;
	private static Alarm_Activity instance;
	AdView adView;
	public static Alarm_Activity getInstance() {
		return instance;
	}

	/**
	 * Writes to the status label that onCreate looks up, so it must not be called before onCreate
	 * has run.
	 */
	public void showStatus(String message) {
		alarmText.setText(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_);
		timePicker = (TimePicker) findViewById(R.id.alarmTimePicker);
		alarmText = (TextView) findViewById(R.id.alarmText);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#02577C"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle("\tहरिपाठ");
		adView = (AdView) findViewById(R.id.banner_AdView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Publishes this instance for getInstance until it is destroyed.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void onToggleClicked(View view) {
		if (((ToggleButton) view).isChecked()) {

			Intent myIntent = new Intent(Alarm_Activity.this,
					AlarmReceiver.class);
			myIntent.putExtra("Ringtone", getResources().getResourceName(R.raw.sample));
			alarmIntent = PendingIntent.getBroadcast(Alarm_Activity.this, 0,
					myIntent, 0);

			alarmCalendar = Calendar.getInstance();
			// getHour and getMinute exist only from API level 23, which is why the method carries
			// the TargetApi annotation. Example: picking 06:30 at 09:00 gives today at 06:30:00,
			// which has passed, so the check below moves it to tomorrow at 06:30.
			alarmCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
			alarmCalendar.set(Calendar.MINUTE, timePicker.getMinute());
			alarmCalendar.set(Calendar.SECOND, 0);
			// A time that has already passed today first rings tomorrow.
			if (alarmCalendar.getTimeInMillis() <= System.currentTimeMillis())
				alarmCalendar.add(Calendar.DAY_OF_MONTH, 1);

			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// setInexactRepeating lets the system shift each daily firing to batch it with other
			// alarms, so the ring time is approximate; RTC_WAKEUP wakes the device at that
			// wall-clock time.
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					alarmCalendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, alarmIntent);
			showStatus("अलार्म चालू");
		} else {
			// The same target and request code give the PendingIntent that armed the alarm, even
			// when another instance of this screen armed it.
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmIntent = PendingIntent.getBroadcast(Alarm_Activity.this, 0,
					new Intent(Alarm_Activity.this, AlarmReceiver.class), 0);
			alarmManager.cancel(alarmIntent);
			// Stops the alarm
			showStatus("अलार्म बंद");
		}
	}
}
