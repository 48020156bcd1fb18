/*
 * Holds one interstitial of the downloaded config: an id that the per-screen orders refer to, its
 * network and placement, and a load state that starts at INIT and callers update through setState.
 */
package com.lorvefen.sim.royale.control;

/**
 * Interstitial de la configuracion: id, red y placement
 */
public class Interstitial {
    private int id;
    private String network;
    private String placementId;
    private InterstitialState state = InterstitialState.INIT;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getPlacementId() {
        return placementId;
    }

    public InterstitialState getState() {
        return state;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }
}
