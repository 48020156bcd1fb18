/*
 * Runs SplashActivity under Robolectric against a local BlogServer at the app's server_url. Each
 * test starts its own server and stops it afterwards, so the port is free again for the next one.
 * The tests check that a downloaded config is stored and that the first loaded interstitial shows
 * before MainActivity starts. They also check the fallback to a stored config, or to none, when
 * the page holds no config or every interstitial fails. The last test covers the cross-promotion
 * screen with its store link and its close button.
 */
package com.lorvefen.sim.royale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lorvefen.sim.royale.control.JsonEntity;
import com.lorvefen.sim.royale.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import blog.BlogServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final String serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
    private BlogServer blog;

    @Before
    public void startBlog() throws Exception {
        // Serves config.html from beside BlogServer until setPage changes it. Creating the server
        // throws if the port is still bound.
        blog = new BlogServer(serverUrl);
    }

    @After
    public void stopBlog() {
        blog.stop();
    }

    /**
     * Polls until an activity start is recorded, then takes it off the queue, so a later call
     * waits for the next start.
     */
    private static Intent waitForNext(SplashActivity splash) throws InterruptedException {
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesTheConfigShowsTheFirstLoadedInterstitialThenOpensTheList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Once this line is logged, the config is already stored, and MainActivity must not have
        // started yet.
        Host.waitFor(() -> Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL LOADED"));
        JsonEntity stored = new Gson().fromJson(PreferenceHelper.getString(splash, "preferences"), JsonEntity.class);
        // "admob-banner" comes from the config.html that BlogServer serves.
        assertEquals("admob-banner", stored.getBannerId());
        assertNull("the list waits for the interstitial", shadowOf(splash).peekNextStartedActivity());

        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        // Both lines together show that the AdMob ad was shown and closed before the list started.
        assertTrue(Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL SHOWED ADMOB"));
        assertTrue(Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL CLOSED ADMOB"));
    }

    @Test
    public void opensTheListWithoutAConfigOrAnyInterstitialAndKeepsAStoredConfig() throws Exception {
        // A page without the #JSON# config that the later pages carry: the splash goes straight
        // on, stores nothing and never logs "Loading".
        blog.setPage("<html><body>No config here</body></html>");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertNull(PreferenceHelper.getString(splash, "preferences"));
        assertFalse(Host.logged("SPLASH_ACTIVITY", "Loading"));

        Host.store(MainActivityTest.CONFIG);
        // Clearing the static config makes the splash read the preferences, since this download
        // still fails. The AdMob interstitial from CONFIG then runs before the list starts.
        SplashActivity.config = null;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue("the stored config is used", Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL CLOSED ADMOB"));
        // A failed download leaves the stored string unchanged, and it is compared word for word.
        assertEquals("and kept", MainActivityTest.CONFIG, PreferenceHelper.getString(splash, "preferences"));

        // In order [9, 1], id 9 matches no interstitial and is skipped. Id 1 is AdMob with an
        // empty placement id, which ends in INTERSTITIAL FAILED, and the list still opens.
        blog.setPage("#JSON#{\"interstitials\": [{\"id\": 1, \"network\": \"ADMOB\", \"placementId\": \"\"}],"
                + " \"interstitialOrders\": [[9, 1]], \"promotedPackage\": \"\"}");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("when every interstitial fails, unknown ids skipped",
                MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL FAILED ADMOB"));
    }

    @Test
    public void crossPromotionShowsTheImageOpensTheStoreAndGoesOnWhenClosed() throws Exception {
        // The image URL points at the same local server, so a request for /promo.png shows that
        // the splash fetched the image.
        String image = URI.create(serverUrl).resolve("promo.png").toString();
        blog.setPage("#JSON#{\"interstitials\": [{\"id\": 7, \"network\": \"FACEBOOK\", \"placementId\": \"fb\"}],"
                + " \"interstitialOrders\": [[7]], \"promotedPackage\": \"com.example.game\", \"promotedImage\": \"" + image + "\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View promotion = splash.findViewById(R.id.frameCrossPromotion);
        View loading = splash.findViewById(R.id.relativeLayoutLoading);

        Host.waitFor(() -> promotion.getVisibility() == View.VISIBLE);
        // While the promotion is visible, it takes the place of the loading view.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameClose).getVisibility());
        Host.waitFor(() -> blog.getRequests().contains("/promo.png"));

        splash.findViewById(R.id.buttonCross).performClick();
        assertEquals("market://details?id=com.example.game", shadowOf(splash).getNextStartedActivity().getDataString());

        // Closing hides the promotion and shows the loading view again. Then Facebook interstitial
        // 7 runs until it closes, and only after that does MainActivity start.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, promotion.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(Host.logged("SPLASH_ACTIVITY", "INTERSTITIAL CLOSED FACEBOOK"));
    }
}
