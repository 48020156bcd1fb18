/*
 * Base for each network adapter. The activity sets listener, then calls createBanner or
 * loadInterstitial before showInterstitial, and events return through listener.
 */
package com.lorvefen.sim.royale.ads;

import android.app.Activity;
import android.view.View;

import com.lorvefen.sim.royale.control.Interstitial;

public abstract class AdProvider {
    public InterstitialCallback listener = null;

    public abstract View createBanner(Activity activity,String id);
    public abstract void loadInterstitial(Activity activity, Interstitial interstitial);
    public abstract void showInterstitial(Interstitial interstitial);
}
