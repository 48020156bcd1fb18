/*
 * Wraps Google Mobile Ads for the activity. createBanner returns a smart banner view that reports
 * load failures, while loadInterstitial starts loading one interstitial whose load, click, close
 * and failure events are forwarded through listener. showInterstitial shows the ad only if it has
 * loaded; otherwise it reports a timeout.
 */
package com.lorvefen.sim.royale.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvefen.sim.royale.control.Interstitial;

public class AdMobProvider extends AdProvider {

    /**
     * Holds only the interstitial from the latest loadInterstitial call, and showInterstitial acts
     * on this one.
     */
    private InterstitialAd interstitialAd;

    @Override
    public View createBanner(final Activity activity, String adID){
        // The view is returned without an ad request; the caller builds the request and loads it.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adID);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // Lets the activity try its configured fallback banner once.
                listener.onBannerFailed();
            }
        };
        adView.setAdListener(adListener);
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitial.getPlacementId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onFailed(interstitial);
            }
            @Override
            public void onAdClosed() {
                listener.onClosed(interstitial);
            }

            @Override
            public void onAdClicked() {
                listener.onClicked(interstitial);

            }

            @Override
            public void onAdLoaded() {
                listener.onLoaded(interstitial);
            }

        };
        interstitialAd.setAdListener(adListener);
    }

    @Override
    public void showInterstitial(Interstitial interstitial){
        if(interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
            // onShowed is sent right after show(), which makes the activity mark the interstitial
            // SHOWED and load a fresh one.
            listener.onShowed(interstitial);
        }else {

            // The activity resets this interstitial to INIT.
            listener.onTimedOut(interstitial);
        }
    }
}
