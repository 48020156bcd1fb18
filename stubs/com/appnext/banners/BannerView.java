package com.appnext.banners;

import android.content.Context;

import com.appnext.core.AppnextError;

import standin.StandInBanner;

/** Stand-in for the Appnext SDK's banner (stubs/): no ad service is reached. */
public class BannerView extends StandInBanner {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context, "Appnext");
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Ignored here, though the Appnext banner takes its size from this.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        load(placementId, null, () -> listener.onError(new AppnextError()));
    }
}
