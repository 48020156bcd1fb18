/*
 * Shows a searchable list of weapon entries and opens a detail screen for the tapped one, with ads
 * around it. onCreate fills the list once from fixed data, hands it to a WeaponAdapter, and sends
 * search text to the adapter's filter. Each tap goes through a click counter. On most taps
 * openWeapon starts WeaponActivity at once. On every fourth tap a loaded interstitial may be shown
 * first, and onClosed then opens the weapon remembered in selectedId. The weapons list and
 * selectedId are shared by the tap listener, openWeapon and onClosed.
 */
package com.lorvefen.sim.royale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;
import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import com.lorvefen.sim.royale.adapter.WeaponAdapter;
import com.lorvefen.sim.royale.util.WeaponResources;
import com.lorvefen.sim.royale.control.Interstitial;
import com.lorvefen.sim.royale.control.WeaponEntity;

import java.util.ArrayList;

/**
 * Relies on InterstitialActivity for initAds, loadBanner, the adLayout field and the interstitial
 * methods used below.
 */
public class MainActivity extends InterstitialActivity {


    /**
     * Full list in the order populateWeapons adds the entries. openWeapon indexes it directly, so
     * the order must not change after onCreate.
     */
    private ArrayList<WeaponEntity> weapons;
    private WeaponAdapter adapter;
    /**
     * Index chosen by the last tap. It is kept so that onClosed can still open the weapon after an
     * interstitial is dismissed.
     */
    private int selectedId;
    /**
     * Taps since the last reset. It runs from 1 to 4 and goes back to 0 on the fourth tap.
     */
    private int clickCount;

    /**
     * onCreate never calls super.onCreate itself, only initAds on the parent, so the lint check
     * for a missing super call is silenced.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Ad setup on the parent runs before the content view is set.
        super.initAds(savedInstanceState, R.layout.activity_main,1);
        setContentView(R.layout.activity_main);
        this.weapons = new ArrayList<>();
        this.clickCount = 0;
        // adLayout is inherited. A layout without the banner frame gives null here, and the banner
        // step is then skipped.
        this.adLayout = (RelativeLayout) findViewById(R.id.frameLayoutAd);
        if (adLayout != null) {
            // Banner errors are only printed, so a failed ad never stops the list from being
            // built.
            try {
                loadBanner(BannerHelper.getNetwork(), BannerHelper.getUnitId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RecyclerView recyclerViewWeapons = (RecyclerView) findViewById(R.id.recyclerViewAllChannels);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);
        // improve performance if you know that layout changes
        // do not change content (of children) of the adapter
        // which changes the layout size of the RecyclerView
        recyclerViewWeapons.setHasFixedSize(true);
        // The list is filled before the adapter is created, so the adapter starts with every
        // entry.
        populateWeapons();
        // one column in portrait, two otherwise
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerViewWeapons.setLayoutManager(new GridLayoutManager(this,1));
        }else{
            recyclerViewWeapons.setLayoutManager(new GridLayoutManager(this,2));
        }
        // Runs the rating-prompt check on each creation of this screen.
        initAppRate();

        // specify an adapter
        adapter = new WeaponAdapter(weapons, this);
        adapter.notifyDataSetChanged();
        adapter.setListener(new WeaponAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                clickCount++;
                // The adapter's item id, not the row position, becomes the index that openWeapon
                // uses on the full weapons list.
                selectedId = (int) adapter.getItemId(position);
                // Worked case: taps 1 to 3 open the weapon at once. Tap 4 resets the count and, if
                // an interstitial is ready, shows it and leaves the opening to onClosed. If none
                // is ready the weapon opens directly, so no tap goes unanswered.
                if (clickCount == 4) {
                    clickCount = 0;
                    if(hasLoadedInterstitial()){
                        showLoadedInterstitial();
                    }else{
                        openWeapon(selectedId);
                    }
                } else {
                    openWeapon(selectedId);
                }
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        recyclerViewWeapons.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the adapter with the whole current text of the field, not
                // only the changed part.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    /**
     * Adds 52 fixed entries in order, each paired with the image at the same position in
     * WeaponResources.images, indices 0 to 51, so that array must hold at least 52 items. The
     * third argument is shared by variants of one kind, for example 0 for the plain and burst
     * assault rifles and 17 for the RPG and guided missile entries.
     */
    private void populateWeapons() {

        weapons.add( new WeaponEntity("Assault Rifle (Common) ","165",0, WeaponResources.images[0]));
        weapons.add( new WeaponEntity("Assault Rifle (Uncommon) ","170,5",0, WeaponResources.images[1]));
        weapons.add( new WeaponEntity("Assault Rifle (Rare) ","181,5",0, WeaponResources.images[2]));
        weapons.add( new WeaponEntity("SCAR (Epic) ","192,5",1, WeaponResources.images[3]));
        weapons.add( new WeaponEntity("SCAR (Legendary) ","198",1, WeaponResources.images[4]));
        weapons.add( new WeaponEntity("Scoped Rifle (Rare ","80,5",2, WeaponResources.images[5]));
        weapons.add( new WeaponEntity("Scoped Rifle (Epic) ","84",2, WeaponResources.images[6]));
        weapons.add( new WeaponEntity("Assault Rifle Burst (Common) ","109,7",0, WeaponResources.images[7]));
        weapons.add( new WeaponEntity("Assault Rifle Burst (Uncommon) ","117,9",0, WeaponResources.images[8]));
        weapons.add( new WeaponEntity("Assault Rifle Burst (Rare) ","121,9",0, WeaponResources.images[9]));
        weapons.add( new WeaponEntity("Pistol (Common) ","23",3, WeaponResources.images[10]));
        weapons.add( new WeaponEntity("Pistol (Uncommon) ","24",3, WeaponResources.images[11]));
        weapons.add( new WeaponEntity("Pistol (Rare) ","25",3, WeaponResources.images[12]));
        weapons.add( new WeaponEntity("Revolver (Common) ","54",4, WeaponResources.images[13]));
        weapons.add( new WeaponEntity("Revolver (Uncommon) ","57",4, WeaponResources.images[14]));
        weapons.add( new WeaponEntity("Revolver (Rare) ","60",4, WeaponResources.images[15]));
        weapons.add( new WeaponEntity("Suppressed Pistol (Epic) ","26",5, WeaponResources.images[16]));
        weapons.add( new WeaponEntity("Suppressed Pistol (Legendary) ","28",5, WeaponResources.images[17]));
        weapons.add( new WeaponEntity("Hand Cannon (Epic) ","75",6, WeaponResources.images[18]));
        weapons.add( new WeaponEntity("Hand Cannon (Legendary) ","78",6, WeaponResources.images[19]));
        weapons.add( new WeaponEntity("Heavy shotgun (Epic) ","73,5",7, WeaponResources.images[20]));
        weapons.add( new WeaponEntity("Heavy shotgun (Legendary) ","79",7, WeaponResources.images[21]));
        weapons.add( new WeaponEntity("Pump Shotgun (Uncommon) ","90",8, WeaponResources.images[22]));
        weapons.add( new WeaponEntity("Pump Shotgun (Rare) ","95",8, WeaponResources.images[23]));
        weapons.add( new WeaponEntity("Tactical Shotgun (Common) ","63",9, WeaponResources.images[24]));
        weapons.add( new WeaponEntity("Tactical Shotgun (Uncommon) ","67",9, WeaponResources.images[25]));
        weapons.add( new WeaponEntity("Tactical Shotgun (Rare) ","74",9, WeaponResources.images[26]));
        weapons.add( new WeaponEntity("Bolt-Action Sniper (Rare) ","105",10, WeaponResources.images[27]));
        weapons.add( new WeaponEntity("Bolt-Action Sniper (Epic) ","110",10, WeaponResources.images[28]));
        weapons.add( new WeaponEntity("Bolt-Action Sniper (Legendary) ","116",10, WeaponResources.images[29]));
        weapons.add( new WeaponEntity("Semi-Automatic (Epic) ","63",11, WeaponResources.images[30]));
        weapons.add( new WeaponEntity("Semi-Automatic (Legendary) ","66",11, WeaponResources.images[31]));
        weapons.add( new WeaponEntity("Hunting Rifle (Uncommon) ","86",12, WeaponResources.images[32]));
        weapons.add( new WeaponEntity("Hunting Rifle (Rare) ","90",12, WeaponResources.images[33]));
        weapons.add( new WeaponEntity("Tactical SMG (Uncommon) ","16",13, WeaponResources.images[34]));
        weapons.add( new WeaponEntity("Tactical SMG (Rare) ","17",13, WeaponResources.images[35]));
        weapons.add( new WeaponEntity("Tactical SMG (Epic) ","18",13, WeaponResources.images[36]));
        weapons.add( new WeaponEntity("Suppressed SMG (Common) ","17",14, WeaponResources.images[37]));
        weapons.add( new WeaponEntity("Suppressed SMG (Uncommon) ","18",14, WeaponResources.images[38]));
        weapons.add( new WeaponEntity("Suppressed SMG (Rare) ","19",14, WeaponResources.images[39]));
        weapons.add( new WeaponEntity("Minigun (Epic) ","16",15, WeaponResources.images[40]));
        weapons.add( new WeaponEntity("Minigun (Legendary) ","17",15, WeaponResources.images[41]));
        weapons.add( new WeaponEntity("Crossbow (Rare) ","75",16, WeaponResources.images[42]));
        weapons.add( new WeaponEntity("Crossbow (Epic) ","79",16, WeaponResources.images[43]));
        weapons.add( new WeaponEntity("RPG (Rare) ","110",17, WeaponResources.images[44]));
        weapons.add( new WeaponEntity("RPG (Epic) ","116",17, WeaponResources.images[45]));
        weapons.add( new WeaponEntity("RPG (Legendary) ","121",17, WeaponResources.images[46]));
        weapons.add( new WeaponEntity("Guided Missle (Epic) ","105",17, WeaponResources.images[47]));
        weapons.add( new WeaponEntity("Guided Missile (Legendary) ","110",17, WeaponResources.images[48]));
        weapons.add( new WeaponEntity("Grenade Launcher (Rare) ","100",18, WeaponResources.images[49]));
        weapons.add( new WeaponEntity("Grenade Launcher (Epic) ","105",18, WeaponResources.images[50]));
        weapons.add( new WeaponEntity("Grenade Launcher (Legendary) ","110",18, WeaponResources.images[51]));


    }

    /**
     * Sets up the rating prompt with install days 0, launch times 2 and remind interval 2, and
     * with no later button. monitor records this launch, and showRateDialogIfMeetsConditions then
     * checks those thresholds. Button choices are only logged.
     */
    private void initAppRate() {
        try {
            AppRate.with(this)
                    .setInstallDays(0)
                    .setLaunchTimes(2)
                    .setRemindInterval(2)
                .setShowLaterButton(false)
                    .setDebug(false)
                    .setOnClickButtonListener(new OnClickButtonListener() {
                        @Override
                        public void onClickButton(int which) {
                            Log.d(MainActivity.class.getName(), Integer.toString(which));
                        }
                    }).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the entry as the obj extra, which WeaponActivity reads back with getSerializableExtra,
     * so WeaponEntity has to stay serializable. An index outside the list throws here.
     */
    private void openWeapon(int index) {
        Intent intent = new Intent(this, WeaponActivity.class);
        intent.putExtra("obj", weapons.get(index));
        startActivity(intent);
    }

    /**
     * Runs when an interstitial is dismissed. The parent handles it first, then the ad is reloaded
     * for the next fourth tap, and finally the weapon chosen before the ad opens, which completes
     * the tap that triggered it.
     */
    @Override
    public void onClosed(Interstitial interstitial) {
        super.onClosed(interstitial);
        loadInterstitial(interstitial);
        openWeapon(selectedId);
    }

    @Override
    public void onBackPressed() {
        // StartApp receives the back press before the activity handles it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
