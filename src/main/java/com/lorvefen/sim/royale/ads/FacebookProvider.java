/*
 * Adapts Facebook Audience Network banners and interstitials to AdProvider. The banner is a
 * BANNER_HEIGHT_50 view whose load starts when it is created; only its error callback is used, and
 * it sends onBannerFailed. Interstitial events come entirely from the SDK listener, so here,
 * unlike the other providers, onShowed is reported when the SDK says the ad was displayed, not
 * when show() is called.
 */
package com.lorvefen.sim.royale.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorvefen.sim.royale.control.Interstitial;

public class FacebookProvider extends AdProvider {
    private InterstitialAd interstitialAd;

    @Override
    public View createBanner(final Activity activity, String adID){
        AdView bv = new AdView(activity, adID, AdSize.BANNER_HEIGHT_50);
        bv.loadAd();
        com.facebook.ads.AdListener bannerListener = new com.facebook.ads.AdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the SDK message before asking the activity for its fallback banner.
                Log.d("ERROR FACEBOOK BANNER","Error "+adError.getErrorMessage());
                listener.onBannerFailed();

            }

            // Loaded, click and impression events are not forwarded for banners.
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }



            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        bv.setAdListener(bannerListener);
        return bv;
    }

    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial){
        interstitialAd= new InterstitialAd(activity,interstitial.getPlacementId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Display triggers the activity's SHOWED handling, which immediately loads a
                // replacement interstitial.
                listener.onShowed(interstitial);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onClosed(interstitial);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onFailed(interstitial);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onLoaded(interstitial);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onClicked(interstitial);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Attached before loadAd so that the loaded or error event reaches the activity.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial){
        if(interstitialAd!=null && interstitialAd.isAdLoaded()){
            // No onShowed here; onInterstitialDisplayed reports it.
            interstitialAd.show();
        }else{
            listener.onTimedOut(interstitial);
        }
    }
}
