package com.lorvefen.sim.royale.control;

/**
 * Estados por los que pasa un Interstitial, con su texto para los logs
 */
public enum InterstitialState {
    /**
     * Parsed entries start here and stay here when their network is not one that loads.
     */
    INIT("init"),
    LOADED("loaded"),
    FAILED("failed"),
    SHOWED("showed"),
    CLOSED("closed"),
    OPENED("opened");

    private final String value;

    InterstitialState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
