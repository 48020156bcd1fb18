package com.startapp.android.publish.adsCommon;

import standin.StandInAd;

/** Stand-in for the StartApp SDK (stubs/): no ad service is reached. */
public class Ad extends StandInAd {
}
