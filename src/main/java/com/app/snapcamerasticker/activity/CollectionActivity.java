/*
 * Lists the saved PNG files in a two-column grid, rebuilding the adapter from the folder on every
 * resume, and runs two ads: a banner in banner_container and an interstitial that PhotoAdapter is
 * handed. Both ads are created in onCreate and destroyed in onDestroy. The back view's clicks go
 * to a CollectionAdClickListener, and onBackClicked starts a new interstitial load with a listener
 * attached.
 */
package com.app.snapcamerasticker.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.listeners.CollectionAdClickListener;
import app.ads.listeners.CollectionAdListener;
import app.ads.listeners.CollectionInterstitialListener;
import app.gallery.adapters.PhotoAdapter;

import com.app.facestickercamera.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;

/**
 * "My Work": the PNGs saved in the app folder, in a grid, with a banner and an interstitial.
 */
public final class CollectionActivity extends AppCompatActivity {
    public final String tag = "CollectionActivity";
    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Returns null until onCreate has created the ad.
     */
    public static final InterstitialAd getInterstitialAd(CollectionActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Reloads the interstitial with a CollectionInterstitialListener, which goes back once the ad
     * is dismissed.
     */
    public static final void onBackClicked(CollectionActivity activity) {
        // The onCreate load passes no listener, so only loads started here report to
        // CollectionInterstitialListener.
        InterstitialAd.InterstitialLoadAdConfig config = activity.interstitialAd.buildLoadAdConfig()
                .withAdListener(new CollectionInterstitialListener(activity)).build();
        activity.interstitialAd.loadAd(config);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collection);

        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        // The banner is added to its container before it loads, so the container holds the AdView
        // even after a no-fill; MainMenuTest expects exactly that one child.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new CollectionAdListener(this)).build());
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_place_id));
        // Loaded without a listener; onResume hands this same instance to each new PhotoAdapter.
        interstitialAd.loadAd();

        RecyclerView recyclerView = findViewById(R.id.rv_collection);
        // No adapter yet: the grid stays empty until onResume sets one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.rl_back).setOnClickListener(new CollectionAdClickListener(this));
    }

    /** Reads the folder each time, so a picture deleted or saved on another screen shows here. */
    @Override
    public void onResume() {
        super.onResume();
        ((RecyclerView) findViewById(R.id.rv_collection))
                .setAdapter(new PhotoAdapter(this, getSavedPhotos(), interstitialAd));
    }

    /**
     * Sorted paths of the PNGs in the folder CameraPreviewActivity.saveImage writes to; none when
     * the folder is missing.
     */
    private String[] getSavedPhotos() {
        File folder;
        // Uses the app-named folder on shared external storage while it is mounted, otherwise a
        // private app directory of that name, which getDir creates if it does not exist.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
        } else {
            folder = getDir(getString(R.string.app_name), Context.MODE_PRIVATE);
        }
        // The match is case-sensitive, so a file named IMG.PNG is left out; listFiles gives null
        // when the folder is missing or cannot be read.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
        if (files == null) {
            return new String[0];
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // All paths share one folder, so this sorts by file name character by character: a_2.png
        // comes before b_1.png, and 10.png before 9.png.
        Arrays.sort(paths);
        return paths;
    }

    public final String getTag() {
        return tag;
    }

    @Override
    public void onDestroy() {
        // Releases the banner and the interstitial this activity created, before the superclass
        // teardown.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
