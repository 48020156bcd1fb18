package com.lorvefen.sim.royale.control;

/**
 * Avisa cuando la configuracion descargada del blog esta lista
 */
public interface BlogDownloadCallback {
    void onConfigReady();
}
