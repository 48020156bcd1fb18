package com.appnext.banners;

import com.appnext.core.AppnextError;

/** Stand-in for the Appnext SDK (stubs/): no ad service is reached. */
public abstract class BannerListener {
    public void onError(AppnextError error) {
    }
}
