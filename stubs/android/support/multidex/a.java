package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex library's MultiDex (obfuscated as a). From API 21 the platform loads
 * every dex file itself, so install has nothing to do.
 */
public class a {

    /** install. */
    public static void a(Context context) {
    }
}
