package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's InterstitialAd. No ad network is reached: a load leaves the ad
 * loaded at once, and showing it ends it at once, telling the listener that it closed.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad network is reached, so the unit has nothing to address.
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
