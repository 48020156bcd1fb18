package com.lorvefen.sim.royale;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvefen.sim.royale.ads.AdMobProvider;
import com.lorvefen.sim.royale.ads.AdNetwork;
import com.lorvefen.sim.royale.ads.AdProvider;
import com.lorvefen.sim.royale.ads.AppnextProvider;
import com.lorvefen.sim.royale.ads.FacebookProvider;
import com.lorvefen.sim.royale.ads.InterstitialCallback;
import com.lorvefen.sim.royale.ads.StartAppProvider;
import com.lorvefen.sim.royale.util.PreferenceHelper;
import com.lorvefen.sim.royale.control.Interstitial;
import com.lorvefen.sim.royale.control.InterstitialState;
import com.lorvefen.sim.royale.control.JsonEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase a extender por los Activitys que usen Anuncios
 */
public abstract class InterstitialActivity extends Activity implements InterstitialCallback {


    /**
     * Banner del Activity
     */
    protected AdProvider admobBanner;
    protected AdProvider facebookBanner;
    protected AdProvider startAppBanner;
    protected AdProvider appnextBanner;


    /**
     * Interstitials del Activity
     */
    protected AdProvider admobInterstitial;
    protected AdProvider startAppInterstitial;
    protected AdProvider facebookInterstitial;
    protected AdProvider appnextInterstitial;
    private boolean firstBannerFailure = true;

    /**
     * Json con las configuraciones sobre banners e interstitials
     */
    protected JsonEntity config;

    /**
     * Layout donde se ancla el banner
     */
    protected RelativeLayout adLayout;
    /**
     * Listener para los callback de Interstitial y banner
     */
    public InterstitialCallback listener = null;

    /**
     * Listado de interstitials para verificar si ya se cargo, no se envio, entre otros
     */
    private List<Interstitial> interstitials = new ArrayList<>();
    /**
     * Mapa Id:Interstitial para ciclar en PlacementOrden
     */
    private Map<Integer, Interstitial> interstitialsById;

    /**
     * Inicializa el layout, la configuracion y los Interstitials
     *
     * @param orderIndex indice de PlacementOrden con el orden en el que se enviaran los interstitials
     */
    protected void initAds(Bundle savedInstanceState, int idLayout, int orderIndex) {
        // The subclass must call this from its own onCreate, because it is the one place
        // super.onCreate runs; the content view is set here so adLayout can be looked up after it
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(idLayout);
        listener = this;
        Type type = new TypeToken<JsonEntity>() {
        }.getType();
        Gson gson = new Gson();
        try {
            // A missing or malformed preference string falls back to an empty JsonEntity instead
            // of stopping the activity.
            this.config = gson.fromJson(PreferenceHelper.getString(this, "preferences"), type);
            if (this.config == null) this.config = new JsonEntity();
        } catch (Exception e) {
            this.config = new JsonEntity();
        }
        //Ejecuta lo relacionado a la visualizacion de anuncios solo si esta activo
        if (PreferenceHelper.isAdsActive(getApplicationContext())) {
            //carga el orden de PlacementOrden e Interstitials en una lista
            loadInterstitialOrder(orderIndex);
            //ciclo que carga cada interstitial de la lista
            for (final Interstitial interstitial : interstitials) {
                // Every interstitial in the order starts loading at once; showLoadedInterstitial
                // later picks the first one in list order that reports LOADED.
                loadInterstitial(interstitial);
            }

        }
    }

    /**
     * Notificando cuando se muestra el Interstitial
     *
     * @param interstitial interstitial
     */
    @Override
    public void onShowed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        updateState(interstitial);
        Log.d("On Interstitial Showed", "INTERSTITIAL SHOWED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Notificando cuando Se completo la carga del interstitial
     *
     * @param interstitial Interstitial del que se notifica
     */
    @Override
    public void onLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateState(interstitial);
        Log.d("On Interstitial Loaded", "INTERSTITIAL LOADED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Notificando cuando falla la carga del interstitial
     *
     * @param interstitial Interstitial del que se notifica
     */
    @Override
    public void onFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateState(interstitial);
        Log.d("On Interstitial Failed", "INTERSTITIAL FAILED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Notificando cuando se cierra el Interstitial
     *
     * @param interstitial Interstitial del que se notifica
     */
    @Override
    public void onClosed(final Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateState(interstitial);
        Log.d("On Interstitial Closed", "INTERSTITIAL CLOSED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Cuando se pide mostrar el Interstitial y aun no esta cargado
     *
     * @param interstitial Interstitial del que se notifica
     */
    @Override
    public void onTimedOut(Interstitial interstitial) {
        interstitial.setState(InterstitialState.INIT);
        updateState(interstitial);
        Log.d("On Interstitial OutTime", "INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Notificando cuando se da clic en el interstitial
     *
     * @param interstitial Interstitial
     */
    @Override
    public void onClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        updateState(interstitial);
        Log.d("On Interstitial Clicked", "INTERSTITIAL CLICKED " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
    }

    /**
     * Actualiza el estado del Interstitial en la lista y lo vuelve a cargar si ya se mostro
     *
     * @param interstitial Interstitial
     */
    private void updateState(Interstitial interstitial) {
        // The list holds the same objects the providers report back, so indexOf finds them by
        // equals; set only writes the entry back in place.
        int indexInterstitial = interstitials.indexOf(interstitial);
        interstitials.set(indexInterstitial, interstitial);
        // Only SHOWED starts a reload, so a shown slot is filled again without waiting for a
        // close; CLOSED, FAILED and INIT are left as they are.
        if (interstitial.getState().equals(InterstitialState.SHOWED)) {
            loadInterstitial(interstitial);
        }
    }

    /**
     * Carga Interstitial para ser mostrado
     *
     * @param interstitial Interstitial a cargar
     */
    protected void loadInterstitial(final Interstitial interstitial) {
        AdNetwork adNetworkType;
        try {
            // Network names in the config must match AdNetwork constant names exactly; an unknown
            // name becomes DUMMY and that entry never loads.
            adNetworkType = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetworkType = AdNetwork.DUMMY;
        }
        Log.d("LOADING INTERSTITIAL", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getValue());
        switch (adNetworkType) {
            case ADMOB:
                // A new provider replaces the field each time, so two entries on the same network
                // share one field and only the last one loaded can be shown.
                admobInterstitial = new AdMobProvider();
                admobInterstitial.listener = this;
                admobInterstitial.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppInterstitial = new StartAppProvider();
                startAppInterstitial.listener = this;
                startAppInterstitial.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookInterstitial = new FacebookProvider();
                facebookInterstitial.listener = this;
                facebookInterstitial.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appnextInterstitial = new AppnextProvider();
                appnextInterstitial.listener = this;
                appnextInterstitial.loadInterstitial(this, interstitial);
                break;
            case DUMMY:
                break;
        }
    }

    /**
     * Muestra el primer Interstitial cargado cuando se necesita
     */
    protected void showLoadedInterstitial() {
        for (Interstitial interstitial : interstitials) {
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                // There is no DUMMY fallback here, so a LOADED entry whose network name is not a
                // constant would throw; only entries that loaded through a provider reach LOADED.
                switch (AdNetwork.valueOf(interstitial.getNetwork())) {
                    case ADMOB:
                        admobInterstitial.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppInterstitial.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookInterstitial.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appnextInterstitial.showInterstitial(interstitial);
                        break;
                    case DUMMY:
                        break;
                }
                // At most one interstitial is shown per call, even when several are LOADED.
                return;
            }

        }
    }

    @Override
    public void onBannerFailed() {
        // Only the first banner failure retries, with the configured network and id; any later
        // failure is ignored so failing banners do not loop.
        if (this.firstBannerFailure) {
            loadBanner(config.getBannerNetwork(), config.getBannerId());
        }
        firstBannerFailure = false;
    }


    /**
     * Carga el banner respectivo al tipo de anuncio y lo agrega a adLayout
     */
    protected void loadBanner(String type, String id) {
        AdNetwork adNetworkType;
        try {
            adNetworkType = AdNetwork.valueOf(type);
        } catch (IllegalArgumentException e) {
            adNetworkType = AdNetwork.DUMMY;
        }
        switch (adNetworkType) {
            case ADMOB:
                admobBanner = new AdMobProvider();
                admobBanner.listener = this;
                com.google.android.gms.ads.AdView adMobView = (com.google.android.gms.ads.AdView) admobBanner.createBanner(this, id);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adMobView.loadAd(adRequest);
                // The banner is added to adLayout, which the subclass must assign before calling
                // loadBanner.
                adLayout.addView(adMobView);
                break;
            case STARTAPP:
                startAppBanner = new StartAppProvider();
                startAppBanner.listener = this;
                adLayout.addView(startAppBanner.createBanner(this, id));
                break;
            case FACEBOOK:
                facebookBanner = new FacebookProvider();
                facebookBanner.listener = this;
                adLayout.addView(facebookBanner.createBanner(this, id));
                break;
            case APPNEXT:
                appnextBanner = new AppnextProvider();
                appnextBanner.listener = this;
                adLayout.addView(appnextBanner.createBanner(this, id));
                break;
            case DUMMY:
                break;
        }
    }

    /**
     * Carga el Orden de PlacementOrden e Interstitials a enviar uno tras uno
     *
     * @param orderIndex Indice de PlacementOrden
     */
    private void loadInterstitialOrder(int orderIndex) {
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        try {
            for (Interstitial interstitial : config.getInterstitials()) {
                interstitialsById.put(interstitial.getId(), interstitial);
            }
            // An orderIndex past the end of the order list falls back to order 0; with an empty
            // order list the IndexOutOfBounds catch logs the message and leaves the list empty.
            int finalOrder = orderIndex >= config.getInterstitialOrders().length ? 0 : orderIndex;
            for (int idInterstitial : config.getInterstitialOrders()[finalOrder]) {
                // An id that is not in config.getInterstitials is skipped.
                if (interstitialsById.containsKey(idInterstitial)) interstitials.add(interstitialsById.get(idInterstitial));
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("ACTIVITY", "Add at least one interstitialOrder");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Indica si se cargo algun Intersticial
     *
     * @return true si hay algun interstitial cargado
     */
    protected boolean hasLoadedInterstitial() {
        // Returns true when any interstitial is LOADED, the same test showLoadedInterstitial uses
        // to choose one.
        for (Interstitial interstitial : interstitials)
            if (interstitial.getState().equals(InterstitialState.LOADED))
                return true;
        return false;
    }
}
