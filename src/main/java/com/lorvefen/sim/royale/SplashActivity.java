/*
 * Runs the startup screen: it downloads a configuration, may show a cross-promotion card, loads
 * interstitials from several ad networks and shows one before moving on to MainActivity.
 * ConfigLoader fetches and parses the config off the UI thread and stores it in preferences. It
 * then calls onConfigReady either directly or after the promotion is closed, and a failed download
 * falls back to the stored copy. onConfigReady builds the ordered interstitial list and starts
 * every load. Provider callbacks update each entry's state, the first load starts SplashTimer, and
 * after the delay the earliest LOADED entry in list order is shown. Closing that ad, every entry
 * failing, or having nothing to show all end in openMain.
 */
package com.lorvefen.sim.royale;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.lorvefen.sim.royale.ads.AdMobProvider;
import com.lorvefen.sim.royale.ads.AdNetwork;
import com.lorvefen.sim.royale.ads.AdProvider;
import com.lorvefen.sim.royale.ads.AppnextProvider;
import com.lorvefen.sim.royale.ads.FacebookProvider;
import com.lorvefen.sim.royale.ads.InterstitialCallback;
import com.lorvefen.sim.royale.ads.StartAppProvider;
import com.lorvefen.sim.royale.util.PreferenceHelper;
import com.lorvefen.sim.royale.control.BlogDownloadCallback;
import com.lorvefen.sim.royale.control.Interstitial;
import com.lorvefen.sim.royale.control.InterstitialState;
import com.lorvefen.sim.royale.control.JsonEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public class SplashActivity extends Activity implements InterstitialCallback, BlogDownloadCallback {


    /**
     * Chooses which interstitial order from the config is used. loadInterstitials wraps any
     * out-of-range value to 0.
     */
    private static final Integer startIndex = 0;
    private static final Integer splashDelay = 2000; //Delay in miliseconds before showing the first loaded Interstitial
    /**
     * Static, so the copy parsed by ConfigLoader or restored from preferences is visible to
     * loadInterstitials. It stays null until a config has been parsed or restored.
     */
    static JsonEntity config = null;
    public BlogDownloadCallback callback = null;
    public InterstitialCallback listener = null;
    /**
     * Entries of the chosen order, in show priority. Callbacks write entries back in place, so
     * showInterstitial and onFailed see the current states.
     */
    private List<Interstitial> interstitials;
    private Map<Integer, Interstitial> interstitialsById = null;
    /**
     * One provider per network. Each is replaced whenever an interstitial of that network is
     * loaded, and showInterstitial calls whichever one is stored at that time.
     */
    private AdProvider admobLoader;
    private AdProvider facebookLoader;
    private AdProvider startAppLoader;
    private AdProvider appNextLoader;
    private RelativeLayout loadingLayout;
    /**
     * Ensures only the first successful load starts SplashTimer.
     */
    private boolean firstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // StartApp is initialised with the app id from resources, and its built-in splash is
        // disabled.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        listener = this;
        callback = this;


        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLoading);
        // If starting the download throws, the app skips the ads and goes straight to
        // MainActivity.
        try {

            ConfigLoader configLoader = new ConfigLoader();
            // The task reports back through its own field, pointed at this activity.
            configLoader.callback = this;
            configLoader.execute(getString(R.string.server_url));
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    /**
     * Reached from ConfigLoader once config is set. The list is rebuilt and the load of each entry
     * is started at once, so all networks load in parallel.
     */
    @Override
    public void onConfigReady() {
        loadInterstitials(startIndex);
        for (Interstitial ins : interstitials) {
            loadInterstitial(ins);
        }
    }

    //Populate interstitialList by order
    private void loadInterstitials(int index) {
        // Both collections are recreated first, so a failure below leaves them empty rather than
        // null, and the loop in onConfigReady then does nothing.
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();

        try {
            //index interstitials by id
            for (Interstitial i : config.getInterstitials()) {
                // A later interstitial with a repeated id replaces the earlier one in the map.
                interstitialsById.put(i.getId(), i);
            }

            //Ordered interstitial list
            if (index >= config.getInterstitialOrders().length) index = 0;
            // Worked case: with orders [[3,1],[2]] and index 0, ids 3 and then 1 are looked up,
            // and an id with no interstitial is skipped. With no orders at all, the length check
            // sets index to 0 and this lookup throws, which lands in the catch below.
            for (Integer keyId : config.getInterstitialOrders()[index]) {
                if (interstitialsById.containsKey(keyId)) interstitials.add(interstitialsById.get(keyId));
            }

        } catch (IndexOutOfBoundsException e) {
            // An empty order list leaves nothing to show, so the splash moves on to MainActivity.
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
            openMain();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Load interstitial by source
    protected void loadInterstitial(Interstitial interstitial) {
        // Unknown network names map to DUMMY, which starts no load.
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
        switch (adNetwork) {
            case ADMOB:
                // Each load gets a new provider with this activity as its listener, so every
                // provider result arrives in the callback methods below.
                admobLoader = new AdMobProvider();
                admobLoader.listener = this;
                admobLoader.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppLoader = new StartAppProvider();
                startAppLoader.listener = this;
                startAppLoader.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookLoader = new FacebookProvider();
                facebookLoader.listener = this;
                facebookLoader.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appNextLoader = new AppnextProvider();
                appNextLoader.listener = this;
                appNextLoader.loadInterstitial(this, interstitial);
                break;
            case DUMMY:
            default:
                break;
        }

    }

    //Show first loaded Interstitial
    protected void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");

        // Walks the list in config order and shows only the first LOADED entry, so priority comes
        // from the order and not from which network loaded first. Example: B loads at 0.5 s and A,
        // listed first, loads at 1.5 s. The timer started by B fires at 2.5 s, and A is shown.
        for (Interstitial interstitial : interstitials) {

            if (interstitial.getState().equals(InterstitialState.LOADED)) {

                switch (AdNetwork.valueOf(interstitial.getNetwork())) {

                    case ADMOB:
                        admobLoader.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppLoader.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookLoader.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appNextLoader.showInterstitial(interstitial);
                        break;
                    case DUMMY:
                    default:
                        break;

                }
                // Returning here keeps the splash open. openMain then follows from onClosed once
                // the ad is dismissed.
                return;
            }

        }
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        // With no loaded entry when the timer fires, the splash ends without an ad.
        openMain();
    }

    //Interstitial Callback Methods
    @Override
    public void onShowed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    @Override
    public void onLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
        // Only the first load starts the timer. Later loads only update their state, so they can
        // still be shown if they sit earlier in the list.
        if (firstLoad) {
            firstLoad = false;
            SplashTimer splashTimer = new SplashTimer();
            splashTimer.execute(splashDelay);
        }
    }

    @Override
    public void onFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
        //Open main once every interstitial has failed
        for (Interstitial ins : interstitials) {
            // Any entry in another state keeps the splash waiting. A timed-out entry is set back
            // to INIT, so it also keeps the splash waiting.
            if (!ins.getState().equals(InterstitialState.FAILED)) return;
        }
        openMain();
    }

    @Override
    public void onClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
        // Dismissing the shown ad is the normal way out of the splash.
        openMain();
    }

    @Override
    public void onTimedOut(Interstitial interstitial) {
        // A timeout is not counted as a failure: the entry goes back to INIT instead of FAILED.
        interstitial.setState(InterstitialState.INIT);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    @Override
    public void onClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    @Override
    public void onBannerFailed() {

    }

    //Update interstital list
    private void updateInterstitial(Interstitial interstitial) {
        // Finds the entry by equals and writes the updated object back at that position.
        int index = interstitials.indexOf(interstitial);
        interstitials.set(index, interstitial);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void openMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish removes the splash, so pressing back in MainActivity does not return to it.
        finish();
    }

    //Task that downloads the configuration page and decodes its JSON
    class ConfigLoader extends AsyncTask<String, String, JsonEntity> {

        /**
         * Receives onConfigReady. Inside applyConfig this field, set to the activity in onCreate,
         * shadows the activity's own callback field.
         */
        private BlogDownloadCallback callback;

        @Override
        protected JsonEntity doInBackground(String... params) {

            return fetchConfig(params);
        }

        /**
         * onPostExecute runs on the UI thread, which applyConfig needs because it changes views.
         */
        @Override
        protected void onPostExecute(JsonEntity result) {
            applyConfig(result);
        }

        /**
         * Fetches the page, takes its text and parses the part after the #JSON# marker, setting
         * the static config as a side effect. Any error, including a page with no marker, is
         * logged and gives null.
         */
        protected JsonEntity fetchConfig(String... args) {
            try {

                // ignoreContentType lets Jsoup accept non-HTML responses, and the timeout is 10 s.
                // text() drops the markup, so the JSON must appear as visible text.
                String encodedConfig = Jsoup.connect(args[0])
                        .data("query", "JavaScript")
                        .userAgent("Chrome")
                        .ignoreContentType(true)
                        .timeout(10 * 1000)
                        .get()
                        .text();

                // the JSON follows the #JSON# marker
                String jsonConfig = encodedConfig.split("#JSON#")[1];

                Type type = new TypeToken<JsonEntity>() {
                }.getType();
                config = new Gson().fromJson(jsonConfig, type);
                return config;

            } catch (Exception e) {
                Log.e("Configuration", e.getMessage());
            }
            return null;
        }

        /**
         * Runs on the UI thread with the downloaded config or null. The parameter shadows the
         * static field, so the restored copy below has to be written through
         * SplashActivity.config.
         */
        protected void applyConfig(final JsonEntity config) {
            super.onPostExecute(config);
            try {
                Gson gson = new Gson();

                // Only a successful download overwrites the stored copy under the preferences key.
                if (config != null) PreferenceHelper.putString(SplashActivity.this, "preferences", gson.toJson(config));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loading view is shown by default and hidden again only when a promotion is
            // displayed.
            loadingLayout.setVisibility(View.VISIBLE);
            // A non-empty promoted package switches to the cross-promotion card, and ad loading
            // waits until the user closes it.
            if (config != null && config.getPromotedPackage().length() > 0) {
                loadingLayout.setVisibility(View.GONE);
                final LinearLayout frameClose = (LinearLayout) findViewById(R.id.frameClose);
                final RelativeLayout frameCrossPromotion = (RelativeLayout) findViewById(R.id.frameCrossPromotion);
                final ImageView closeCrossPromotion = (ImageView) findViewById(R.id.closeCrossPromotion);

                Button buttonCross = (Button) findViewById(R.id.buttonCross);
                final ImageView imageCross = (ImageView) findViewById(R.id.imageCross);

                Picasso.with(getApplicationContext())
                        .load(config.getPromotedImage())
                        .into(imageCross);
                buttonCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The market scheme opens the store app. If no activity handles it,
                            // the exception branch opens the web store page instead.
                            Uri uri = Uri.parse("market://details?id=" + config.getPromotedPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + config.getPromotedPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                    }
                });
                closeCrossPromotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the card restores the default image and shows the loading view,
                        // and only then starts interstitial loading.
                        frameClose.setVisibility(View.GONE);
                        frameCrossPromotion.setVisibility(View.GONE);
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.bg_cross)
                                .into(imageCross);
                        loadingLayout.setVisibility(View.VISIBLE);
                        callback.onConfigReady();
                    }
                });
                frameClose.setVisibility(View.VISIBLE);
                frameCrossPromotion.setVisibility(View.VISIBLE);
            } else {
                // With no promotion the flow continues at once. After a successful download the
                // stored copy was just written and config is already set. After a failed download
                // the stored JSON is parsed back. With neither, the splash ends without ads.
                if (PreferenceHelper.hasStoredConfig(SplashActivity.this)) {
                    //A failed download goes on with the config stored by an earlier one
                    if (config == null) SplashActivity.config = new Gson().fromJson(PreferenceHelper.getString(SplashActivity.this, "preferences"), JsonEntity.class);
                    callback.onConfigReady();
                } else {
                    openMain();
                }
            }
        }
    }

    //Splash Time Out
    class SplashTimer extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(Integer... params) {
            return waitDelay(params);
        }

        /**
         * Starts a separate thread for the wait and returns at once, so the AsyncTask itself
         * finishes immediately. showInterstitial is posted back with runOnUiThread because it
         * starts ad and activity UI.
         */
        protected String waitDelay(Integer... time) {

            // The delay is the first argument: splashDelay, 2000 ms, as passed from onLoaded.
            final int delay = time[0];
            Log.d("SPLASH_ACTIVITY", "Waiting for " + delay + " miliseconds");
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            showInterstitial();
                        }
                    });


                }
            }).start();
            return null;
        }


    }


}
