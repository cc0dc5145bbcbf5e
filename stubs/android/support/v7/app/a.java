package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ActionBar (obfuscated as a), handing each call on to the
 * framework's android.app.ActionBar.
 */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setTitle. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setIcon. */
    public void a(int resId) {
        actionBar.setIcon(resId);
    }

    /** setBackgroundDrawable. */
    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    /** setDisplayShowTitleEnabled. */
    public void a(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setDisplayShowHomeEnabled. */
    public void b(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
