package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat (obfuscated as a), handing on to the
 * framework's runtime permission calls (API 23+).
 */
public class a {

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
