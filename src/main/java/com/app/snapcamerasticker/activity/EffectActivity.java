/*
 * Lets the user restyle the image held in SharedCameraState and writes the result back to it.
 * onCreate makes two mutable copies of the shared image, filteredImage and finalImage, and starts
 * FilterLoader on a background thread. Picking a thumbnail rebuilds filteredImage from
 * originalImage with that filter group and resets all three bars. Moving a bar previews only that
 * bar's filter on a copy of filteredImage. Releasing a bar applies all three adjustments to a
 * fresh copy of filteredImage and stores it in finalImage, which saveAndFinish publishes. The
 * screen also hosts a banner ad and an interstitial ad.
 */
package com.app.snapcamerasticker.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;
import app.gallery.adapters.ThumbnailAdapter;
import app.ads.listeners.EffectAdListener;
import app.ads.listeners.EffectInterstitialListener;
import app.ads.listeners.FilterLoader;
import app.ui.spacing.SpacingItemDecoration;
import app.camera.gesture.SharedCameraState;

import app.photo.filters.core.effects.ContrastFilter;
import app.photo.filters.core.effects.SaturationFilter;
import app.photo.filters.core.SubFilter;

import com.app.facestickercamera.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EffectClickListener;

/**
 * The activity is its own listener for all three seek bars and for thumbnail picks, so one
 * onProgressChanged tells the bars apart by view id.
 */
public final class EffectActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, ThumbnailAdapter.ThumbnailListener {

    public final String tag = "EffectActivity";

    /**
     * Only created empty here; other code reaches it through getEffectList.
     */
    public ArrayList<app.photo.filters.thumbnails.FilterItem> effectList = new ArrayList();
    public Animation slideDownAnim;
    /**
     * Untouched source image; each thumbnail pick starts again from it, so filter groups never
     * stack.
     */
    public Bitmap originalImage;
    /**
     * Base image after the chosen thumbnail filter; every bar preview and every release starts
     * from a copy of it.
     */
    public Bitmap filteredImage;
    /**
     * Only set and read through the static helpers below.
     */
    public Bitmap selectedBitmap;
    /**
     * Image that saveAndFinish writes back to the shared state.
     */
    public Bitmap finalImage;
    /**
     * Progress minus 100, so -100..100, with 0 as the neutral value.
     */
    public int brightnessValue;
    /**
     * (progress + 10) * 0.1, so 1.0..3.0; 1 is the neutral start.
     */
    public float contrastValue = 1;
    /**
     * progress * 0.1, so 0..3.0; 1 matches the starting progress of 10.
     */
    public float saturationValue = 1;
    /**
     * Static so getRlEffectSeek can return the seek panel without an activity instance.
     */
    public static RelativeLayout rlEffectSeek;
    public String activityType;

    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Maps view ids to views for findCachedView; created on first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        // Loaded before super.onCreate, so it is in place before any filter runs.
        System.loadLibrary("NativeImageProcessor");
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_effect);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ((ImageView) findCachedView(R.id.img_save)).setImageResource(R.drawable.ic_done);
        ((TextView) findCachedView(R.id.txt_title)).setText(R.string.effect);
        View findViewById = findViewById(R.id.rl_effect_seek);
        rlEffectSeek = (RelativeLayout) findViewById;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Null when the intent has no extras; saveAndFinish compares it with "camera".
        this.activityType = extras != null ? extras.getString("type_activity") : null;
        this.slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        ((RelativeLayout) findCachedView(R.id.rl_back)).setOnClickListener(new EffectClickListener(0, this));
        SeekBar brightnessBar = (SeekBar) findCachedView(R.id.seekbar_brightness);
        // Range 0..200 with the thumb at 100, which onProgressChanged turns into brightness 0.
        brightnessBar.setMax(200);
        brightnessBar.setProgress(100);
        SeekBar contrastBar = (SeekBar) findCachedView(R.id.seekbar_contrast);
        // Range 0..20 starting at 0, which maps to contrast 1.0.
        contrastBar.setMax(20);
        contrastBar.setProgress(0);
        SeekBar saturationBar = (SeekBar) findCachedView(R.id.seekbar_saturation);
        // Range 0..30 starting at 10, which maps to saturation 1.0.
        saturationBar.setMax(30);
        saturationBar.setProgress(10);
        ((SeekBar) findCachedView(R.id.seekbar_brightness)).setOnSeekBarChangeListener(this);
        ((SeekBar) findCachedView(R.id.seekbar_contrast)).setOnSeekBarChangeListener(this);
        ((SeekBar) findCachedView(R.id.seekbar_saturation)).setOnSeekBarChangeListener(this);
        // The image to edit comes from shared state, not from the intent.
        this.originalImage = SharedCameraState.getCameraImage();
        Bitmap bitmap = this.originalImage;
        if (bitmap != null) {
            // Mutable ARGB_8888 copies let filters write pixels without touching originalImage.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.filteredImage = copy;
            Bitmap bitmap2 = this.originalImage;
            if (bitmap2 != null) {
                Bitmap copy2 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
                this.finalImage = copy2;
                ((ImageView) findCachedView(R.id.image_preview)).setImageBitmap(this.originalImage);
                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                // Orientation 0 is horizontal, so the thumbnails form a single scrolling row.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView2.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.recyclerView);
                Resources resources = getResources();
                // Unit 1 is dip, so 8 dp becomes pixels for this screen; at density 2.0 that is 16
                // px.
                recyclerView3.addItemDecoration(new SpacingItemDecoration((int) TypedValue.applyDimension(1, 8.0f, resources.getDisplayMetrics())));
                // Runs on its own thread with this activity passed in, so onCreate returns without
                // waiting on it.
                new Thread(new FilterLoader(this, null)).start();
                ((RelativeLayout) findCachedView(R.id.rl_save)).setOnClickListener(new EffectClickListener(1, this));
                ((RelativeLayout) findCachedView(R.id.rl_seek_back)).setOnClickListener(new EffectClickListener(2, this));

                // The ad SDK is initialized before any ad view is built.
                AudienceNetworkAds.initialize(this);

                adView = new AdView(this, getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50);

                LinearLayout adLayout = (LinearLayout) findCachedView(R.id.adLayout);
                adLayout.addView(adView);

                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(new EffectAdListener(this)).build();

                adView.loadAd(loadAdConfig);

                // Loaded here with no listener; loadInterstitialAd loads it again with a listener
                // attached.
                interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_place_id));

                interstitialAd.loadAd();
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Loads the interstitial again with an EffectInterstitialListener that carries str.
     */
    public static final void loadInterstitialAd(EffectActivity effectActivity, String str) {
        InterstitialAd interstitialAd = effectActivity.interstitialAd;
        InterstitialAd.InterstitialLoadAdConfig build = interstitialAd.buildLoadAdConfig().withAdListener(new EffectInterstitialListener(effectActivity, str)).build();
        InterstitialAd interstitialAd2 = effectActivity.interstitialAd;
        interstitialAd2.loadAd(build);
    }

    public static final RelativeLayout getRlEffectSeek() {
        return rlEffectSeek;
    }

    @Override
    public void onBackPressed() {
        ExitHandler.onExit();
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Each branch previews only its own bar's filter; the other bars' values show up in
        // finalImage on release, not in this preview.
        if (seekBar != null) {
            if (seekBar.getId() == R.id.seekbar_brightness) {
                // Progress 150 gives brightness 50; progress 100 gives 0.
                this.brightnessValue = i - 100;
                List arrayList = new ArrayList();
                arrayList.add(new app.photo.filters.core.effects.ExposureFilter(this.brightnessValue));
                ImageView imageView = (ImageView) findCachedView(R.id.image_preview);
                // Working on a copy of filteredImage keeps the preview off what a release already
                // applied to finalImage.
                Bitmap bitmap = this.filteredImage.copy(Bitmap.Config.ARGB_8888, true);
                // Apply each filter, retrying once after a GC when memory runs out
                if (bitmap != null) {
                    for (SubFilter subFilter : (List<SubFilter>) arrayList) {
                        try {
                            bitmap = subFilter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                bitmap = subFilter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                // The preview shows the filtered copy, while filteredImage stays as it was.
                imageView.setImageBitmap(bitmap);
            }
            if (seekBar.getId() == R.id.seekbar_contrast) {
                // Progress 5 gives (5 + 10) * 0.1 = 1.5.
                this.contrastValue = ((float) (i + 10)) * 0.1f;
                List arrayList2 = new ArrayList();
                arrayList2.add(new ContrastFilter(this.contrastValue));
                ImageView imageView = (ImageView) findCachedView(R.id.image_preview);
                Bitmap bitmap = this.filteredImage.copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    for (SubFilter subFilter : (List<SubFilter>) arrayList2) {
                        try {
                            bitmap = subFilter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                bitmap = subFilter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                imageView.setImageBitmap(bitmap);
            }
            if (seekBar.getId() == R.id.seekbar_saturation) {
                // Progress 15 gives 15 * 0.1 = 1.5; progress 0 gives 0.
                this.saturationValue = ((float) i) * 0.1f;
                List arrayList3 = new ArrayList();
                arrayList3.add(new SaturationFilter(this.saturationValue));
                ImageView imageView = (ImageView) findCachedView(R.id.image_preview);
                Bitmap bitmap = this.filteredImage.copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    for (SubFilter subFilter : (List<SubFilter>) arrayList3) {
                        try {
                            bitmap = subFilter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                bitmap = subFilter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                imageView.setImageBitmap(bitmap);
                return;
            }
            return;
        }
        throw null;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Starts from filteredImage each time, so repeated releases replace the adjustment instead
        // of stacking it.
        Bitmap bitmap = this.filteredImage;
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        List arrayList = new ArrayList();
        // The three filters always run in this order: exposure, then contrast, then saturation.
        arrayList.add(new app.photo.filters.core.effects.ExposureFilter(this.brightnessValue));
        arrayList.add(new ContrastFilter(this.contrastValue));
        arrayList.add(new SaturationFilter(this.saturationValue));
        if (bitmap2 != null) {
            for (SubFilter subFilter : (List<SubFilter>) arrayList) {
                try {
                    bitmap2 = subFilter.apply(bitmap2);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap2 = subFilter.apply(bitmap2);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }
        }
        // On a second OutOfMemoryError that filter is skipped, and the image so far is still
        // stored.
        this.finalImage = bitmap2;
    }

    @Override
    public void onThumbnailSelected(app.photo.filters.core.FilterGroup filterGroup) {
        // Resets the values to neutral to match the bar positions set below.
        this.brightnessValue = 0;
        this.saturationValue = 1.0f;
        this.contrastValue = 1.0f;
        SeekBar seekBar = (SeekBar) findCachedView(R.id.seekbar_brightness);
        // setProgress calls onProgressChanged whenever the value changes; those previews are then
        // replaced by the filter group result below.
        seekBar.setProgress(100);
        SeekBar seekBar2 = (SeekBar) findCachedView(R.id.seekbar_contrast);
        seekBar2.setProgress(0);
        SeekBar seekBar3 = (SeekBar) findCachedView(R.id.seekbar_saturation);
        seekBar3.setProgress(10);
        Bitmap bitmap = this.originalImage;
        if (bitmap != null) {
            // Rebuilding from originalImage means a new thumbnail replaces the last filter group
            // instead of adding to it.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.filteredImage = copy;
            ImageView imageView = (ImageView) findCachedView(R.id.image_preview);
            if (filterGroup != null) {
                Bitmap bitmap2 = this.filteredImage;
                imageView.setImageBitmap(filterGroup.apply(bitmap2));
                Bitmap bitmap3 = this.filteredImage;
                // finalImage is copied from filteredImage, so a save without touching a bar uses
                // the thumbnail result.
                Bitmap copy2 = bitmap3.copy(Bitmap.Config.ARGB_8888, true);
                this.finalImage = copy2;
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Static helpers take the activity as an argument and read or write its members for code
     * outside the class.
     */
    public static final Uri getImageUri(EffectActivity activity, Context context, Bitmap bitmap) {
        return activity.insertImageUri(context, bitmap);
    }

    public static final String getActivityType(EffectActivity activity) {
        return activity.activityType;
    }

    public static final void setSelectedBitmap(EffectActivity activity, Bitmap bitmap) {
        activity.selectedBitmap = bitmap;
    }

    public static final InterstitialAd getInterstitialAd(EffectActivity activity) {
        return activity.interstitialAd;
    }

    public static final Animation getSlideDownAnim(EffectActivity activity) {
        return activity.slideDownAnim;
    }

    public static final Bitmap getSelectedBitmap(EffectActivity activity) {
        return activity.selectedBitmap;
    }

    public static final ArrayList getEffectList(EffectActivity activity) {
        return activity.effectList;
    }

    public static final void saveAndFinishActivity(EffectActivity activity) {
        activity.saveAndFinish();
    }

    /**
     * Adds the bitmap to the device's media store and returns a Uri for the new entry.
     */
    public final Uri insertImageUri(Context context, Bitmap image) {
        if (image != null) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
            // Stored with the title "Title" and no description.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "Title", null);
            // insertImage answers null when the gallery refuses the picture.
            return url != null ? Uri.parse(url) : null;
        }
        throw null;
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

    public final String getTag() {
        return tag;
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before the superclass teardown.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Publishes finalImage to the shared state, then closes this screen.
     */
    public final void saveAndFinish() {
        SharedCameraState.setCameraImage(this.finalImage);
        // Putting the literal first keeps a null activityType from throwing.
        if ("camera".equals(this.activityType)) {
            // The camera screen's static image view is refreshed from the shared state so it shows
            // the new image.
            CameraPreviewActivity.imgCamera.setImageBitmap(SharedCameraState.getCameraImage());
        }
        finish();
    }
}
