package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads library's banner AdView: an empty view, as no ad network is reached here.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: with no ad network there is no banner to fetch. */
    public void a(c_2 request) {
    }

    /** destroy: nothing was fetched, so nothing is released. */
    public void c() {
    }
}
