package com.startapp.android.publish.ads.banner;

import android.view.View;

/** Stand-in for the StartApp SDK (stubs/): no ad service is reached. */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
