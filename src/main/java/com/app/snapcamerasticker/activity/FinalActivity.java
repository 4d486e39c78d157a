/*
 * Shows a saved image whose file path comes in the "path" extra and sets up the actions offered on
 * it. onCreate loads the image into a TouchImageView. It picks a share folder, using a folder
 * named after the app on external storage when mounted and a private app directory otherwise. It
 * then hooks four buttons to FinalClickListener with codes 0 to 3 and loads a banner ad and an
 * interstitial ad. Static helpers let the listeners read the image path and start the
 * interstitial-then-share step.
 */
package com.app.snapcamerasticker.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.facestickercamera.R;
import app.ads.listeners.FinalActivityAdListener;
import app.ads.listeners.FinalAdListener;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.widget.TouchImageView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.HashMap;

import unnamed.FinalClickListener;

public final class FinalActivity extends AppCompatActivity {

    /**
     * Maps view ids to views for findCachedView; created on first lookup.
     */
    public HashMap viewCache;
    public String tag = "Final Activity";
    public boolean isSdCardMounted;
    /**
     * Folder chosen in onCreate from the storage state.
     */
    public File shareDir;
    public String imagePath;

    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Loads the interstitial again with a FinalActivityAdListener that carries str.
     */
    public final void loadInterstitialAndShare(String str) {
        FinalActivityAdListener listener = new FinalActivityAdListener(this, str);
        InterstitialAd interstitialAd = this.interstitialAd;
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener).build();
        this.interstitialAd.loadAd(config);
    }

    public static final InterstitialAd getInterstitialAd(FinalActivity activity) {
        return activity.interstitialAd;
    }

    public static final void startInterstitialAndShare(FinalActivity activity, String str) {
        activity.loadInterstitialAndShare(str);
    }

    public static final String getImagePath(FinalActivity activity) {
        return activity.imagePath;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations makes the screen close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_final);
        StrictMode.VmPolicy build = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(build);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.imagePath = extras.getString("path");
            ((TouchImageView) findCachedView(R.id.touch_img)).setImageURI(Uri.fromFile(new File(this.imagePath)));
            // External storage counts only when its state is exactly "mounted".
            this.isSdCardMounted = "mounted".equals(Environment.getExternalStorageState());
            if (isSdCardMounted) {
                // Folder named after the app at the root of external storage; it is created only
                // if it does not exist yet.
                this.shareDir = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + getString(R.string.app_name));
                File file = this.shareDir;
                if (file != null) {
                    if (!file.exists()) {
                        File file2 = this.shareDir;
                        if (file2 != null) {
                            file2.mkdirs();
                        } else {
                            throw null;
                        }
                    }
                } else {
                    throw null;
                }
            } else {
                // Mode 0 is private; getDir creates the folder when needed.
                this.shareDir = getDir(getString(R.string.app_name), 0);
            }
            ((RelativeLayout) findCachedView(R.id.rl_share)).setOnClickListener(new FinalClickListener(0, this));
            ((RelativeLayout) findCachedView(R.id.rl_home)).setOnClickListener(new FinalClickListener(1, this));
            ((RelativeLayout) findCachedView(R.id.rl_mywork)).setOnClickListener(new FinalClickListener(2, this));
            ((RelativeLayout) findCachedView(R.id.rl_back)).setOnClickListener(new FinalClickListener(3, this));

            AudienceNetworkAds.initialize(this);

            adView = new AdView(this, getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.banner_container);
            linearLayout.addView(adView);

            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(new FinalAdListener(this)).build();

            adView.loadAd(loadAdConfig);

            interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_place_id));

            interstitialAd.loadAd();
            return;
        }
        throw null;
    }

    @Override
    public void onResume() {
        try {
            // Exceptions from the superclass resume are caught, so they do not close the screen.
            super.onResume();
        } catch (Exception e) {
            String illegalStateException = e.toString();
        }
    }

    public final String getTag() {
        return tag;
    }

    public final void goToCollection() {
        // Opens the collection screen and finishes this one, so Back does not return here.
        startActivity(new Intent(this, CollectionActivity.class));
        finish();
    }

    /**
     * Caches each id's view after its first lookup; a null result reads as missing and is looked
     * up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before the superclass teardown, as on the other screens.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
