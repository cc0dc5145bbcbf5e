package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity (obfuscated as c): a plain Activity whose
 * action bar is the framework one, handed out through {@link a}.
 */
public class c extends Activity {

    /** getSupportActionBar. */
    public a h() {
        return new a(getActionBar());
    }
}
