package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import standin.StandInBanner;

/** Stand-in for the StartApp SDK's banner (stubs/): loads with the id given to StartAppSDK.init. */
public class Banner extends StandInBanner {
    private BannerListener listener;

    public Banner(Context context) {
        super(context, "StartApp");
        load(StartAppSDK.getId(), () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
