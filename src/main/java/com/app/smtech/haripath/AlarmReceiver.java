/*
 * Handles the broadcast the daily alarm sends. It plays the bundled raw sample sound through
 * RingtoneManager and stops it 20 seconds later from a Handler bound to the thread running
 * onReceive. It then passes the same intent on to AlarmService as a wakeful service start, so a
 * wake lock is held while that service starts.
 */
package com.app.smtech.haripath;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver{
	
	private String ringtoneFileName =  "sample.mp3";
	private String ringtoneUri = "android.resource://com.app.smtech.haripath/raw/sample";
	Ringtone ringtone;
	@Override
	public void onReceive(final Context context, Intent intent) {
		Alarm_Activity.getInstance();
		ringtone = RingtoneManager.getRingtone(context,
				Uri.parse(ringtoneUri));
		ringtone.play();	
		// Runs after 20 secs
		// Stop the ringtone
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				ringtone.stop();
			}
		}, 20000);
		ComponentName comp = new ComponentName(context.getPackageName(),
				AlarmService.class.getName());
		 // Retargeting the received intent at AlarmService keeps its extras, such as the Ringtone
		 // name added when the alarm was armed.
		 startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
	}

	

}
