package com.lorvefen.sim.royale.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Acceso a las SharedPreferences de la app
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        // The app's default file, so keys like "adsActive" may also be written through
        // PreferenceManager directly.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk later, so a read right after already
        // sees the value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Una descarga correcta guarda la configuracion; una fallida no guarda nada
     */
    public static boolean hasStoredConfig(Context context) {
        return getString(context, "preferences") != null;
    }

    /**
     * Los anuncios se muestran salvo que un ajuste guardado los desactive
     */
    public static boolean isAdsActive(Context context) {
        return preferences(context).getBoolean("adsActive", true);
    }
}
