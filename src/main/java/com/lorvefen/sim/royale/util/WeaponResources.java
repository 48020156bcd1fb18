/*
 * Turns weapon positions and sound indexes into Android resource ids, which are the values that
 * WeaponEntity and the screens use. There are 19 sounds for 52 weapons, so several weapons share a
 * shot clip.
 */
package com.lorvefen.sim.royale.util;

import com.lorvefen.sim.royale.R;

/**
 * Imagenes de las armas, en el orden de MainActivity, y sonidos por indice de sonido
 */
public class WeaponResources {

    /**
     * 52 entries, indexes 0 to 51, one per weapon. MainActivityTest expects 52 list items, so
     * adding a weapon needs an image at the same position. WeaponActivityTest checks index 44 for
     * the RPG.
     */
    public static int[] images = {
            R.drawable.weapon_00,
            R.drawable.weapon_01,
            R.drawable.weapon_02,
            R.drawable.weapon_03,
            R.drawable.weapon_04,
            R.drawable.weapon_05,
            R.drawable.weapon_06,
            R.drawable.weapon_07,
            R.drawable.weapon_08,
            R.drawable.weapon_09,
            R.drawable.weapon_10,
            R.drawable.weapon_11,
            R.drawable.weapon_12,
            R.drawable.weapon_13,
            R.drawable.weapon_14,
            R.drawable.weapon_15,
            R.drawable.weapon_16,
            R.drawable.weapon_17,
            R.drawable.weapon_18,
            R.drawable.weapon_19,
            R.drawable.weapon_20,
            R.drawable.weapon_21,
            R.drawable.weapon_22,
            R.drawable.weapon_23,
            R.drawable.weapon_24,
            R.drawable.weapon_25,
            R.drawable.weapon_26,
            R.drawable.weapon_27,
            R.drawable.weapon_28,
            R.drawable.weapon_29,
            R.drawable.weapon_30,
            R.drawable.weapon_31,
            R.drawable.weapon_32,
            R.drawable.weapon_33,
            R.drawable.weapon_34,
            R.drawable.weapon_35,
            R.drawable.weapon_36,
            R.drawable.weapon_37,
            R.drawable.weapon_38,
            R.drawable.weapon_39,
            R.drawable.weapon_40,
            R.drawable.weapon_41,
            R.drawable.weapon_42,
            R.drawable.weapon_43,
            R.drawable.weapon_44,
            R.drawable.weapon_45,
            R.drawable.weapon_46,
            R.drawable.weapon_47,
            R.drawable.weapon_48,
            R.drawable.weapon_49,
            R.drawable.weapon_50,
            R.drawable.weapon_51
    };

    /**
     * 19 clips, indexes 0 to 18. A soundIndex outside this range throws
     * ArrayIndexOutOfBoundsException when it is looked up. The grenade launcher uses 18, the last
     * clip, and the RPG uses 17.
     */
    public static int[] sounds = {
            R.raw.shot_00,
            R.raw.shot_01,
            R.raw.shot_02,
            R.raw.shot_03,
            R.raw.shot_04,
            R.raw.shot_05,
            R.raw.shot_06,
            R.raw.shot_07,
            R.raw.shot_08,
            R.raw.shot_09,
            R.raw.shot_10,
            R.raw.shot_11,
            R.raw.shot_12,
            R.raw.shot_13,
            R.raw.shot_14,
            R.raw.shot_15,
            R.raw.shot_16,
            R.raw.shot_17,
            R.raw.shot_18
    };
}
