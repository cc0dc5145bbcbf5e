package android.support.v4.a;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support library's ContextCompat (obfuscated as b).
 */
public class b {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
