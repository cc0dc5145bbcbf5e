package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Stand-in for the support library's WakefulBroadcastReceiver (obfuscated as f): starts a service
 * while holding a partial wake lock, so the device stays awake until the service has the work.
 */
public abstract class f extends BroadcastReceiver {
    private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000;

    /** startWakefulService. */
    public static ComponentName a_(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "wake:" + intent.getComponent().flattenToShortString());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
        return context.startService(intent);
    }
}
