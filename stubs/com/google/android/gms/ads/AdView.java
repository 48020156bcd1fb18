package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for the AdMob SDK's banner (stubs/): no ad service is reached. */
public class AdView extends StandInBanner {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context, "AdMob");
    }

    /**
     * Ignored here, while AdMob's loadAd throws if no size was set.
     */
    public void setAdSize(AdSize size) {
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
}
