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

    /** With no ad network there is no banner to fetch. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing was fetched, so nothing is released. */
    public void destroy() {
    }
}
