package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's InterstitialAd (obfuscated as g). No ad network is reached: a
 * load leaves the ad loaded at once, and showing it ends it at once, telling the listener that it
 * closed.
 */
public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
        // No ad network is reached, so the unit has nothing to address.
    }

    /** loadAd. */
    public void a(c_2 request) {
        loaded = true;
    }

    /** setAdListener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** isLoaded. */
    public boolean a() {
        return loaded;
    }

    /** show. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
