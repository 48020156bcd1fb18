package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK (stubs/): no ad service is reached. */
public class StartAppSDK {
    private static String id;

    /** Keeps the id that the SDK's ads load with. */
    public static void init(Context context, String id, boolean returnAds) {
        StartAppSDK.id = id;
    }

    public static String getId() {
        return id;
    }
}
