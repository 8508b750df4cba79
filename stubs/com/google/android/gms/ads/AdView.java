/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * loadAd brings no ad and isLoaded() stays false unless a test marks an ad loaded. Tests make the
 * SDK's callbacks by calling them on the listener, as the SDK would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner's place on screen; it stays empty.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Only stored; nothing calls it here, while the SDK calls it when a banner arrives.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
