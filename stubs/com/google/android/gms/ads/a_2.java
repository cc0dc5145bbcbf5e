package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdListener (obfuscated as a).
 */
public interface a_2 {
    /** onAdClosed. */
    void a();
}
