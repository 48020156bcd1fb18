package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (stubs/): no ad service is reached. */
public class AdSize {
    /** The banner size. */
    public static final AdSize SMART_BANNER = new AdSize();
}
