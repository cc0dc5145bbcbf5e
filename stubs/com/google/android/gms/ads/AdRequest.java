package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdRequest and its {@link Builder}.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
