package com.appnext.banners;

/** Stand-in for the Appnext SDK (stubs/): no ad service is reached. */
public enum BannerSize {
    BANNER
}
