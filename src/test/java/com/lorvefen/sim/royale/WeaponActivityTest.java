/*
 * Opens WeaponActivity with a fixed RPG in the "obj" extra after storing a given config. The tests
 * check that the image comes from WeaponResources and that both the button and the image play the
 * weapon's shot. They also check whether an interstitial loads for different order lists and
 * networks.
 */
package com.lorvefen.sim.royale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvefen.sim.royale.control.InterstitialState;
import com.lorvefen.sim.royale.control.WeaponEntity;
import com.lorvefen.sim.royale.util.WeaponResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeaponActivityTest {
    /**
     * Image index 44 and sound index 17 are checked against WeaponResources below. The image
     * argument is the resource id itself, not the index.
     */
    private static final WeaponEntity RPG = new WeaponEntity("RPG (Rare) ", "110", 17, WeaponResources.images[44]);

    private static WeaponActivity open(String config) {
        Host.store(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeaponActivity.class).putExtra("obj", RPG);
        WeaponActivity screen = Robolectric.buildActivity(WeaponActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheWeaponAndPlaysItsSoundOnTheButtonAndOnTheImage() {
        WeaponActivity screen = open(MainActivityTest.CONFIG);
        ImageView image = screen.findViewById(R.id.imageView);
        assertEquals(WeaponResources.images[44], shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.frameLayoutAd)).getChildCount());

        // Read by reflection from the private soundPool field, so renaming that field breaks this
        // test.
        SoundPool pool = ReflectionHelpers.getField(screen, "soundPool");
        int shot = WeaponResources.sounds[17];
        for (View tapped : new View[] {screen.findViewById(R.id.btnShot), image}) {
            shadowOf(pool).clearPlayed();
            tapped.performClick();
            // The load-complete notice is sent by hand after each click, and the play check
            // follows it. The played list is cleared first, so each view is checked on its own.
            shadowOf(pool).notifyResourceLoaded(shot, true);
            assertTrue(shadowOf(pool).wasResourcePlayed(shot));
        }
    }

    @Test
    public void loadsItsOrderOrTheFirstAndNeverAnUnknownNetwork() {
        String appnext = "{\"bannerNetwork\": \"APPNEXT\", \"bannerId\": \"an-banner\","
                + " \"interstitials\": [{\"id\": 1, \"network\": \"APPNEXT\", \"placementId\": \"an\"}], ";
        // This config has only one order, so the screen uses order 0. There id 9 matches nothing
        // and is skipped, which leaves Appnext id 1, and that one loads.
        assertTrue("order 2 past the end falls back to 0, whose unknown id is skipped",
                open(appnext + "\"interstitialOrders\": [[9, 1]]}").hasLoadedInterstitial());
        // With no orders at all, nothing loads.
        assertFalse(open(appnext + "\"interstitialOrders\": []}").hasLoadedInterstitial());

        // An unknown network name is never loaded, so the interstitial's state stays at its INIT
        // default.
        WeaponActivity screen = open(appnext.replace("APPNEXT", "UNKNOWN") + "\"interstitialOrders\": [[1], [1], [1]]}");
        assertFalse(screen.hasLoadedInterstitial());
        assertEquals(InterstitialState.INIT, screen.config.getInterstitials().get(0).getState());
    }
}
