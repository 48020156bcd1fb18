package b.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the rate prompt library (stubs/), which no registry serves: counts launches and
 * days since install, and asks the user to rate the app once they are reached.
 */
public class a_2 {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static a_2 prompt;
    private final SharedPreferences store;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindDays = 1;
    private boolean showLater = true;
    private boolean debug;
    private e listener;

    private a_2(Context context) {
        store = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    /** The app's prompt. */
    public static a_2 a(Context context) {
        prompt = new a_2(context);
        return prompt;
    }

    /** Days since install before it may show. */
    public a_2 b(int days) {
        installDays = days;
        return this;
    }

    /** Launches before it may show. */
    public a_2 a(int launches) {
        launchTimes = launches;
        return this;
    }

    /** Days before it asks again after "Later". */
    public a_2 c(int days) {
        remindDays = days;
        return this;
    }

    /** Whether a "Later" button shows. */
    public a_2 a(boolean later) {
        showLater = later;
        return this;
    }

    /** Shows it on every launch. */
    public a_2 b(boolean debug) {
        this.debug = debug;
        return this;
    }

    public a_2 a(e listener) {
        this.listener = listener;
        return this;
    }

    /** Counts this launch; the first one keeps the install date. */
    public void a() {
        long now = System.currentTimeMillis();
        store.edit().putLong("install", store.getLong("install", now))
                .putInt("launches", store.getInt("launches", 0) + 1).apply();
    }

    /** Asks to rate the app when the launches and days are reached, never after rated or declined. */
    public static boolean a(final Activity activity) {
        final a_2 p = prompt;
        long now = System.currentTimeMillis();
        boolean due = !p.store.getBoolean("done", false)
                && p.store.getInt("launches", 0) >= p.launchTimes
                && now - p.store.getLong("install", now) >= p.installDays * DAY
                && now - p.store.getLong("later", 0) >= p.remindDays * DAY;
        if (!p.debug && !due) return false;
        DialogInterface.OnClickListener click = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                p.store.edit().putLong("later", System.currentTimeMillis()).apply();
            } else {
                p.store.edit().putBoolean("done", true).apply();
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
            if (p.listener != null) p.listener.a(which);
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate it", click)
                .setNegativeButton("No, thanks", click);
        if (p.showLater) builder.setNeutralButton("Later", click);
        builder.show();
        return true;
    }
}
