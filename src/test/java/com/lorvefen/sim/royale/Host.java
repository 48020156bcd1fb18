package com.lorvefen.sim.royale;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvefen.sim.royale.control.JsonEntity;
import com.lorvefen.sim.royale.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** What the tests and the launcher do in the host's place. */
final class Host {

    /** Idles the main looper until the condition holds, while background work goes on for real. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After 15 s the wait fails instead of hanging the test.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what was posted to the main looper so far, so callbacks from background work
            // can meet the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Stores a config as the splash does, and keeps it as the one the splash downloaded. */
    static void store(String json) {
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "preferences", json);
        SplashActivity.config = new Gson().fromJson(json, JsonEntity.class);
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** The title that the list shows for the item at this place. */
    static String title(GridView list, int position) {
        // getChildAt counts from the first visible row, so the position matches only while the
        // list is at its top.
        return ((TextView) list.getChildAt(position).findViewById(R.id.textViewTitle)).getText().toString();
    }
}
