package com.lorvefen.sim.royale.control;

import java.util.List;

/**
 * Configuracion descargada del blog: interstitials, su orden por pantalla, banner y promocion
 */
public class JsonEntity {
    private List<Interstitial> interstitials;
    /**
     * Un orden de ids de interstitial por pantalla
     */
    private int[][] interstitialOrders;
    private String bannerNetwork;
    private String bannerId;
    private String promotedPackage;
    private String promotedImage;

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    /**
     * Indexed by screen (0 splash, 1 list, 2 weapon); an index past the end uses order 0.
     */
    public int[][] getInterstitialOrders() {
        return interstitialOrders;
    }

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getPromotedPackage() {
        return promotedPackage;
    }

    public String getPromotedImage() {
        return promotedImage;
    }
}
