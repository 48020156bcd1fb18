/*
 * Immutable value for one weapon: its name, its damage-per-second text, a sound index and an image
 * resource.
 */
package com.lorvefen.sim.royale.control;

import java.io.Serializable;

/**
 * Arma del listado; viaja en el Intent como "obj"
 */
public class WeaponEntity implements Serializable {
    private final String name;
    private final String dps;
    /**
     * An index into WeaponResources.sounds, from 0 to 18, not a resource id, whereas image already
     * holds the drawable resource id itself.
     */
    private final int soundIndex;
    private final int image;

    public WeaponEntity(String name, String dps, int soundIndex, int image) {
        this.name = name;
        this.dps = dps;
        this.soundIndex = soundIndex;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getDps() {
        return dps;
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    public int getImage() {
        return image;
    }
}
