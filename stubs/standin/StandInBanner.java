package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in banner for the ad SDK stand-ins in stubs/: a plain view that shows where the ad sits,
 * loading as StandInAd does.
 */
public class StandInBanner extends TextView {

    public StandInBanner(Context context, String network) {
        super(context);
        setText(network + " banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(0, 24, 0, 24);
    }

    public void load(String id, Runnable loaded, Runnable failed) {
        new StandInAd().load(id, loaded, failed);
    }
}
