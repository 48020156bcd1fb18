package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (stubs/): no ad service is reached. */
public enum AdSize {
    BANNER_HEIGHT_50
}
