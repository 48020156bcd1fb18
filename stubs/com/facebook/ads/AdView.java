package com.facebook.ads;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for the Facebook Audience Network SDK's banner (stubs/): no ad service is reached. */
public class AdView extends StandInBanner implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * Size ignored; the SDK sizes by it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context, "Facebook");
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No placement id")));
    }
}
