/*
 * Adapts StartApp banners and interstitials to AdProvider. Both paths call StartAppSDK.init with
 * the id they are given and disable the splash ad before building anything. The banner id and the
 * interstitial placement id therefore both serve as the SDK initialisation id. Loading reports
 * only received or failed. The display, hide, click and not-displayed events are attached in
 * showInterstitial, so they map to onShowed, onClosed, onClicked and onFailed only for ads shown
 * through that method.
 */
package com.lorvefen.sim.royale.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.lorvefen.sim.royale.control.Interstitial;

public class StartAppProvider extends AdProvider {
    private StartAppAd interstitialAd;

    @Override
    public View createBanner(final Activity activity, String adID) {

        // The id goes to SDK init, not to the Banner, which is created without one.
        StartAppSDK.init(activity, adID, true);
        StartAppAd.disableSplash();
        Banner startAppBanner = new Banner(activity);

        BannerListener bannerListener = new BannerListener() {

            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Any receive failure triggers the activity's single fallback banner attempt.
                listener.onBannerFailed();
            }

            @Override
            public void onClick(View view) {

            }
        };
        startAppBanner.setBannerListener(bannerListener);
        return startAppBanner;
    }


    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial) {
        // The SDK is initialised again on each interstitial load, using the placement id and a
        // different flag from the banner call.
        StartAppSDK.init(activity, interstitial.getPlacementId(), false);
        StartAppAd.disableSplash();

        interstitialAd = new StartAppAd(activity);
        // This listener covers only the load outcome; onLoaded marks the entry LOADED, so
        // showLoadedInterstitial can pick it.
        interstitialAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onLoaded(interstitial);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onFailed(interstitial);
            }
        });

    }

    @Override
    public void showInterstitial(final Interstitial interstitial) {
        // isReady stops a show before the load has finished; in that case the activity sets the
        // entry back to INIT.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onClosed(interstitial);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onShowed(interstitial);
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onClicked(interstitial);
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    // A ready ad that still does not display is reported as a failure, which sets
                    // the state to FAILED.
                    listener.onFailed(interstitial);
                }
            });
        } else {
            listener.onTimedOut(interstitial);
        }

    }
}
