package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdRequest (obfuscated as c) and its Builder {@link a}.
 */
public class c_2 {

    /** AdRequest.Builder. */
    public static class a {
        /** build. */
        public c_2 a() {
            return new c_2();
        }
    }
}
