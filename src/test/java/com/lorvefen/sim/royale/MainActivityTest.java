/*
 * Drives MainActivity under Robolectric against a config that is stored before each test. The
 * tests cover the weapon grid and its name filter, taps that start an activity with the tapped
 * weapon as the "obj" extra, the interstitial on the fourth tap and the adsActive switch, the
 * banner and its second attempt, and the rate prompt. The helpers launch the activity and idle the
 * main looper, click a visible grid child and read the Intent it started, and type a query, then
 * wait until the adapter count matches.
 */
package com.lorvefen.sim.royale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lorvefen.sim.royale.ads.AdProvider;
import com.lorvefen.sim.royale.control.InterstitialState;
import com.lorvefen.sim.royale.control.JsonEntity;
import com.lorvefen.sim.royale.control.WeaponEntity;
import com.startapp.android.publish.ads.banner.Banner;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two interstitials, Facebook with id 1 and AdMob with id 2, and three orders that refer to
     * them by id. The AdMob banner gives the single AdView that the banner test expects.
     * SplashActivityTest and WeaponActivityTest reuse this string, and one of them compares it
     * word for word with the stored value, so an edit here changes their expectations too.
     */
    static final String CONFIG = "{\"interstitials\": [{\"id\": 1, \"network\": \"FACEBOOK\", \"placementId\": \"fb\"},"
            + " {\"id\": 2, \"network\": \"ADMOB\", \"placementId\": \"am\"}],"
            + " \"interstitialOrders\": [[2], [1, 2], [2]], \"bannerNetwork\": \"ADMOB\", \"bannerId\": \"am-banner\"}";

    @Before
    public void storeConfig() {
        // Writes the config both to the preferences and to SplashActivity.config, as if the splash
        // had downloaded it. Tests that need other values overwrite one or both of them.
        Host.store(CONFIG);
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted to the main thread, so the grid has laid out its children
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static WeaponEntity tap(MainActivity main, int position) {
        GridView list = main.findViewById(R.id.recyclerViewAllChannels);
        // getChildAt counts visible children, so after filtering the position is a place on screen
        // and not a place in the full weapon list.
        list.getChildAt(position).performClick();
        // getNextStartedActivity also takes the Intent off the queue, so each tap reads only its
        // own start. Null means nothing started, as when an interstitial shows first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : (WeaponEntity) intent.getSerializableExtra("obj");
    }

    private static void search(MainActivity main, String query, int count) throws InterruptedException {
        GridView list = main.findViewById(R.id.recyclerViewAllChannels);
        ((EditText) main.findViewById(R.id.etSearch)).setText(query);
        // The filter can finish after setText, so the count is polled, with the 15-second limit
        // set in Host.waitFor.
        Host.waitFor(() -> list.getAdapter().getCount() == count);
    }

    @Test
    public void listsTheWeaponsAndFiltersThemByName() throws Exception {
        MainActivity main = launch();
        GridView list = main.findViewById(R.id.recyclerViewAllChannels);
        // One item per WeaponResources.images entry. Portrait gives one column, and the landscape
        // launch below gives two.
        assertEquals(52, list.getAdapter().getCount());
        assertEquals(1, list.getNumColumns());
        assertEquals("Assault Rifle (Common)  165 DPS", Host.title(list, 0));

        // Matching ignores case: "scar" finds two weapons. "none" then gives 0, and an empty query
        // brings all 52 back in their first order.
        search(main, "scar", 2);
        assertEquals("SCAR (Epic)  192,5 DPS", Host.title(list, 0));
        search(main, "RPG", 3);
        assertEquals("RPG (Rare)  110 DPS", Host.title(list, 0));
        search(main, "Pistol", 5);
        assertEquals("Pistol (Common)  23 DPS", Host.title(list, 0));
        search(main, "none", 0);
        search(main, "", 52);
        assertEquals("Assault Rifle (Common)  165 DPS", Host.title(list, 0));

        // The qualifier only affects activities created afterwards, so a fresh launch is needed to
        // see two columns.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(2, ((GridView) launch().findViewById(R.id.recyclerViewAllChannels)).getNumColumns());
    }

    @Test
    public void aTapOpensTheTappedWeaponAlsoAfterFiltering() throws Exception {
        MainActivity main = launch();
        // Names end with a space, which is why the titles show two spaces before the DPS value.
        assertEquals("Assault Rifle (Uncommon) ", tap(main, 1).getName());

        search(main, "grenade", 3);
        // The third visible item after filtering on "grenade" is the legendary grenade launcher.
        // The Intent carries that weapon, not the third weapon of the full list.
        WeaponEntity weapon = tap(main, 2);
        assertEquals("Grenade Launcher (Legendary) ", weapon.getName());
        assertEquals(18, weapon.getSoundIndex());
    }

    @Test
    public void theFourthTapShowsALoadedInterstitialThenOpensTheWeapon() throws Exception {
        MainActivity main = launch();
        // Waits until the first config interstitial, Facebook id 1, is LOADED, so the fourth tap
        // finds an ad ready.
        Host.waitFor(() -> main.config.getInterstitials().get(0).getState() == InterstitialState.LOADED);
        for (int i = 0; i < 3; i++) {
            assertNotNull(tap(main, i));
        }
        // Kept so the test can check below that the provider is replaced by a new one once its ad
        // has shown.
        AdProvider shown = main.facebookInterstitial;

        // The first three taps open their weapon at once. The fourth returns null because the ad
        // shows first, and the weapon starts only afterwards, hence the wait.
        assertNull("the interstitial shows first", tap(main, 3));
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        WeaponEntity weapon = (WeaponEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("obj");
        assertEquals("SCAR (Epic) ", weapon.getName());

        assertNotSame("a shown interstitial is loaded again", shown, main.facebookInterstitial);
        Host.waitFor(() -> main.config.getInterstitials().get(0).getState() == InterstitialState.LOADED);

        // commit writes at once, so the next launch reads adsActive as false.
        // PreferenceHelper.isAdsActive gives true when the key is absent.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("adsActive", false).commit();
        MainActivity adsOff = launch();
        for (int i = 0; i < 4; i++) {
            assertNotNull("with ads off every tap opens the weapon", tap(adsOff, i));
        }
    }

    @Test
    public void theBannerLoadsAndAFailedOneIsRetriedOnceWithTheStoredConfigs() {
        ViewGroup ad = launch().findViewById(R.id.frameLayoutAd);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // The stored config now names a Facebook banner, while SplashActivity.config names
        // StartApp with an empty id. The frame ends with the StartApp Banner first and a Facebook
        // AdView second.
        Host.store(CONFIG.replace("\"ADMOB\", \"bannerId\": \"am-banner\"", "\"FACEBOOK\", \"bannerId\": \"\""));
        SplashActivity.config = new Gson().fromJson("{\"bannerNetwork\": \"STARTAPP\", \"bannerId\": \"\"}", JsonEntity.class);
        ad = launch().findViewById(R.id.frameLayoutAd);
        assertEquals(2, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof Banner);
        assertTrue(ad.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void theRatePromptShowsFromTheSecondLaunchAndReportsTheButton() throws ReflectiveOperationException {
        // The library keeps one prompt per process, on the context of its first caller: a new process here
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing the static field makes AppRate build a new prompt on this test's first launch.
        singleton.set(null, null);
        launch();
        // The first launch shows no prompt yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity second = launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button opens this package's Play Store page, and MainActivity logs the
        // button's value, BUTTON_POSITIVE (-1), under its class name.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvefen.sim.royale", shadowOf(second).getNextStartedActivity().getDataString());
        assertTrue(Host.logged(MainActivity.class.getName(), String.valueOf(DialogInterface.BUTTON_POSITIVE)));

        launch();
        // A third launch shows no new dialog, so the latest dialog is still the one from the
        // second launch.
        assertSame("never again once rated", prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
