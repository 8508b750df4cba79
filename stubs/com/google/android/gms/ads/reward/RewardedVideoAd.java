/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * loadAd brings no ad and isLoaded() stays false unless a test marks an ad loaded. Tests make the
 * SDK's callbacks by calling them on the listener, as the SDK would.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * Always false with no setter, while the SDK turns true once a video loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
