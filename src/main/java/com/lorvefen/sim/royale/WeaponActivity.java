/*
 * Shows one weapon's image and plays its sound when the button or the image is tapped, with a
 * banner ad on the screen. The WeaponEntity arrives serialized in the obj extra set by
 * MainActivity, and its sound index selects an entry of WeaponResources.sounds. The SoundPool
 * created in onCreate is shared by every tap and released in onDestroy.
 */
package com.lorvefen.sim.royale;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvefen.sim.royale.util.WeaponResources;
import com.lorvefen.sim.royale.control.WeaponEntity;

public class WeaponActivity extends InterstitialActivity{

    private WeaponEntity weapon;
    private ImageView weaponImage;
    private SoundPool soundPool;
    private int soundId;


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.initAds(savedInstanceState, R.layout.activity_weapon,2);
        setContentView(R.layout.activity_weapon);
        // Allows up to 5 streams at once on the music stream. The last argument is the sample-rate
        // converter quality.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,0);

        // Requires the obj extra. Without it weapon is null and the image lookup below throws.
        weapon = (WeaponEntity)getIntent().getSerializableExtra("obj");
        weaponImage = (ImageView) findViewById(R.id.imageView);
        Button button = (Button) findViewById(R.id.btnShot);
        weaponImage.setImageResource(weapon.getImage());
        button.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                playSound();
            }


        });
        weaponImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
            }
        });

        this.adLayout = (RelativeLayout) findViewById(R.id.frameLayoutAd);
        if (adLayout != null) {
            try {
                loadBanner(BannerHelper.getNetwork(), BannerHelper.getUnitId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void playSound() {
       try {
            // Each tap loads the sample again. The listener plays soundId, the id from the latest
            // load, only once loading has completed.
            soundId = soundPool.load(this, WeaponResources.sounds[weapon.getSoundIndex()], 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
            });
        } catch (Exception e) {
    e.printStackTrace(); }
  }

    @Override
    protected void onDestroy() {
        // Frees the pool's native resources once the screen is gone.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
