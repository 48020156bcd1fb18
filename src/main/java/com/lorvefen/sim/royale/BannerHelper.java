package com.lorvefen.sim.royale;

/**
 * Banner de la configuracion que descargo el splash
 */
public class BannerHelper {

    public static String getNetwork() {
        // Reads SplashActivity.config; while that is still null, both getters throw
        // NullPointerException.
        return SplashActivity.config.getBannerNetwork();
    }

    public static String getUnitId() {
        return SplashActivity.config.getBannerId();
    }
}
