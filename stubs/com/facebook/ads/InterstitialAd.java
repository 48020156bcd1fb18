package com.facebook.ads;

import android.content.Context;

import standin.StandInAd;

/** Stand-in for the Facebook Audience Network SDK's interstitial (stubs/): no ad service is reached. */
public class InterstitialAd extends StandInAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    /**
     * This stub ignores the context; the Facebook SDK uses it to show the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No placement id")));
    }

    public boolean isAdLoaded() {
        return isReady();
    }

    public void show() {
        show(() -> listener.onInterstitialDisplayed(this), () -> listener.onInterstitialDismissed(this));
    }
}
