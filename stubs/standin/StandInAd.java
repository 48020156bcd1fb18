package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in shared by the ad SDK stand-ins in stubs/: no ad service is reached and nothing is
 * shown. An ad loads when its id is non-empty and fails when it is empty, reporting on the main
 * looper as the SDKs do; it is ready from then until shown.
 */
public class StandInAd {
    private boolean ready;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void load(final String id, final Runnable loaded, final Runnable failed) {
        post(() -> {
            ready = id != null && !id.isEmpty();
            Runnable report = ready ? loaded : failed;
            if (report != null) report.run();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Reports displayed, where the SDK has such a callback, and then closed. */
    public void show(Runnable displayed, Runnable closed) {
        ready = false;
        if (displayed != null) post(displayed);
        post(closed);
    }
}
