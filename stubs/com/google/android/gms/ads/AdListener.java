package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (stubs/): no ad service is reached. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }
}
