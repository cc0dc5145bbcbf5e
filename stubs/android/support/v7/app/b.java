package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog (obfuscated as b); its Builder {@link a} hands on
 * to the framework's AlertDialog.Builder.
 */
public class b {

    /** AlertDialog.Builder. */
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** create. */
        public AlertDialog b() {
            return builder.create();
        }
    }
}
