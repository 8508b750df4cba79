/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * loadAd brings no ad and isLoaded() stays false unless a test marks an ad loaded. Tests make the
 * SDK's callbacks by calling them on the listener, as the SDK would.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, while the SDK keeps it for load and close callbacks.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * For tests only: what a loaded ad would make of isLoaded().
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * An interstitial is shown once; closing it is the test's onAdClosed() call.
     */
    public void show() {
        loaded = false;
    }
}
