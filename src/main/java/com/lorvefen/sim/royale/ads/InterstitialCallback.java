/*
 * Events a provider reports back. InterstitialActivity handles each one by setting the
 * Interstitial's state, and onBannerFailed starts a single fallback banner load.
 */
package com.lorvefen.sim.royale.ads;

import com.lorvefen.sim.royale.control.Interstitial;

public interface InterstitialCallback {
    void onShowed(Interstitial interstitial);

    void onBannerFailed();
    void onLoaded(Interstitial interstitial);
    void onFailed(Interstitial interstitial);
    void onClosed(Interstitial interstitial);
    void onTimedOut(Interstitial interstitial);
    void onClicked(Interstitial interstitial);
}
