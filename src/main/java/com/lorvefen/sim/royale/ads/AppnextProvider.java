/*
 * Adapts Appnext banners and interstitials to AdProvider. createBanner builds a standard banner,
 * starts its load at once and reports errors through onBannerFailed. loadInterstitial creates one
 * Appnext interstitial for the placement id and maps its error, close, click and loaded callbacks
 * onto the shared InterstitialCallback. The Appnext Interstitial class shares its simple name with
 * the app's own Interstitial, so the app type is written fully qualified.
 */
package com.lorvefen.sim.royale.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextProvider extends AdProvider {
    /**
     * Only the most recently loaded ad is kept; a new loadInterstitial call replaces it.
     */
    private Interstitial interstitialAd;
    
    @Override
    public View createBanner(final Activity activity, String adID) {

        BannerView bv = new BannerView(activity);
        bv.setPlacementId(adID);
        bv.setBannerSize(BannerSize.BANNER);
        BannerAdRequest request = new BannerAdRequest();
        bv.loadAd(request);
        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                // The error content is ignored; any error triggers the activity's one-time
                // fallback banner.
                listener.onBannerFailed();
            }
        };
        bv.setBannerListener(bannerListener);
        return bv;
    }

    @Override
    public void loadInterstitial(Activity activity, final com.lorvefen.sim.royale.control.Interstitial interstitial) {
        // The placement id from the config entry selects the Appnext ad slot.
        interstitialAd = new Interstitial(activity, interstitial.getPlacementId());
        interstitialAd.loadAd();
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                listener.onFailed(interstitial);
            }
        });
        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onClosed(interstitial);
            }
        });
        interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                listener.onClicked(interstitial);
            }
        });
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                listener.onLoaded(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(com.lorvefen.sim.royale.control.Interstitial interstitial) {
        if(interstitialAd!=null && interstitialAd.isAdLoaded()){
            interstitialAd.showAd();
            // Reported as shown right after showAd, so the activity starts loading the next ad at
            // once.
            listener.onShowed(interstitial);
        }else{
            // Not loaded yet: the activity sets this entry back to INIT.
            listener.onTimedOut(interstitial);
        }
    }
}
