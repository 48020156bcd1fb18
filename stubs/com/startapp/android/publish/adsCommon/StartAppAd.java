package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** Stand-in for the StartApp SDK's interstitial (stubs/): no ad service is reached. */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /** Nothing to do in a stand-in. */
    public static void disableSplash() {
    }

    /** Nothing to do in a stand-in. */
    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(AdEventListener listener) {
        load(StartAppSDK.getId(), () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    /**
     * Never reports adNotDisplayed, even unloaded, unlike the SDK.
     */
    public void showAd(AdDisplayListener listener) {
        show(() -> listener.adDisplayed(this), () -> listener.adHidden(this));
    }
}
