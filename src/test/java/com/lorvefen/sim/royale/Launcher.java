package com.lorvefen.sim.royale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import blog.BlogServer;

/**
 * The app's start, with Robolectric as the host: starts the blog stand-in, launches SplashActivity,
 * starts each activity that the app starts as Android would, and prints each screen it reaches
 * until the weapon list shows. The README's start command runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Sends the app's Log output to the console, between the screen names printed here.
        ShadowLog.stream = System.out;
        // Must be up before the splash starts, since the splash fetches its config from it on
        // server_url's port.
        BlogServer blog = new BlogServer(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        try {
            System.out.println("== SplashActivity: loading the config");
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (!(screen instanceof MainActivity)) {
                final Activity current = screen;
                Host.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
                Intent next = shadowOf(current).getNextStartedActivity();
                System.out.println("== " + next.getComponent().getShortClassName());
                // Built with the intent, so extras such as the weapon reach the screen as Android
                // would hand them over.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            GridView list = screen.findViewById(R.id.recyclerViewAllChannels);
            System.out.println("== the weapon list shows " + list.getAdapter().getCount() + " weapons:");
            // Only rows laid out are children, so fewer titles may print than the count above.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("   " + Host.title(list, i));
            }
            ViewGroup ad = screen.findViewById(R.id.frameLayoutAd);
            System.out.println("== and below it: " + ((TextView) ad.getChildAt(0)).getText());
        } finally {
            // Frees the port for the next run even when a screen fails.
            blog.stop();
        }
    }
}
