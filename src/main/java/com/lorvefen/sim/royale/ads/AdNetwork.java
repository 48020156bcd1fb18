/*
 * Ad networks the activity routes to; config strings are matched with valueOf, and unknown names
 * fall back to DUMMY, which does nothing.
 */
package com.lorvefen.sim.royale.ads;

public enum AdNetwork {
    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    DUMMY("DUMMY");

    private final String value;
    private AdNetwork(String value) {
        this.value=value;
    }
}
