package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (stubs/): no ad service is reached. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
