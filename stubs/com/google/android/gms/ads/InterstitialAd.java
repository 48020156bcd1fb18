package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAd;

/** Stand-in for the AdMob SDK's interstitial (stubs/): no ad service is reached. */
public class InterstitialAd extends StandInAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load(adUnitId, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(3));
    }

    /** Whether the ad is loaded. */
    public boolean isLoaded() {
        return isReady();
    }

    /**
     * Closes even unloaded; the SDK ignores unloaded shows.
     */
    public void show() {
        show(null, () -> listener.onAdClosed());
    }
}
