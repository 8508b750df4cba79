/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * loadAd brings no ad and isLoaded() stays false unless a test marks an ad loaded. Tests make the
 * SDK's callbacks by calling them on the listener, as the SDK would.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
