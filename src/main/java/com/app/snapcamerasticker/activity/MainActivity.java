/*
 * Runs the app's main screen: it shows a banner ad, keeps one interstitial ad, and wires two
 * clickable rows to MainClickListener with codes 0 and 1. openCamera and openCollection show the
 * interstitial when it has loaded and otherwise start CameraActivity or CollectionActivity
 * directly. After either path they reload the interstitial through loadInterstitial, which
 * attaches a MainAdListener holding the target screen. onCreate must run first, because every
 * method reads adView or interstitialAd and throws if that field is still null.
 */
package com.app.snapcamerasticker.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.facestickercamera.R;
import app.ads.listeners.MainAdListener;
import app.ads.listeners.MainBannerAdListener;

import com.app.facestickercamera.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MainClickListener;

public final class MainActivity extends AppCompatActivity {
   public final String tag = "MainActivity";
   /**
    * Assigned only in onCreate and released in onDestroy.
    */
   public AdView adView;
   public InterstitialAd interstitialAd;
   /**
    * Created on first lookup; maps view ids to the views found for them.
    */
   public HashMap viewCache;

   /**
    * Exactly one of two things happens: either the loaded ad is shown and no activity is started
    * here, or CameraActivity is started at once. Either way a new load is then requested for
    * CameraActivity.
    */
   public static final void openCamera(MainActivity mainaty) {
      InterstitialAd inerad = mainaty.interstitialAd;
      if (inerad == null) {
         // Reached when this runs before onCreate has created the interstitial.
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
         throw null;
      } else {
         if (inerad.isAdLoaded()) {
            // The field is read again and rechecked before show.
            inerad = mainaty.interstitialAd;
            if (inerad == null) {
               Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
               throw null;
            }

            inerad.show();
         } else {
            Intent cmintent = new Intent(mainaty.getApplicationContext(), CameraActivity.class);
            mainaty.startActivity(cmintent);
         }

         mainaty.loadInterstitial(CameraActivity.class);
      }
   }

   /**
    * Follows the same rules as openCamera, with CollectionActivity as the target.
    */
   public static final void openCollection(MainActivity mainaty) {
      InterstitialAd inerad = mainaty.interstitialAd;
      if (inerad == null) {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
         throw null;
      } else {
         if (inerad.isAdLoaded()) {
            inerad = mainaty.interstitialAd;
            if (inerad == null) {
               Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
               throw null;
            }

            inerad.show();
         } else {
            Intent sostntent = new Intent(mainaty.getApplicationContext(), CollectionActivity.class);
            mainaty.startActivity(sostntent);
         }

         mainaty.loadInterstitial(CollectionActivity.class);
      }
   }

   @Override
   public void onCreate(Bundle savedInsBundle) {
      super.onCreate(savedInsBundle);
      this.setContentView(R.layout.activity_main);
      // The ad SDK is initialised before any ad object is built.
      AudienceNetworkAds.initialize(this);
      // Banner placement id comes from string resources; height is fixed at 50.
      this.adView = new AdView(this, this.getString(R.string.banner_place_id), AdSize.BANNER_HEIGHT_50);
      LinearLayout lliner = (LinearLayout)this._$_findCachedViewById(R.id.banner_container);
      AdView adview = this.adView;
      if (adview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adView");
         throw null;
      } else {
         // The banner is placed in its container before loading, so it can appear as soon as the
         // load completes.
         lliner.addView(adview);
         adview = this.adView;
         if (adview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
         } else {
            // The load config carries a MainBannerAdListener bound to this activity.
            AdView.AdViewLoadConfig adConfig = adview.buildLoadAdConfig().withAdListener(new MainBannerAdListener(this)).build();
            Intrinsics.checkExpressionValueIsNotNull(adConfig, "adView.buildLoadAdConfig\u2026\n        }\n    }).build()");
            adview = this.adView;
            if (adview == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adView");
               throw null;
            }

            adview.loadAd(adConfig);
            // This first interstitial load is made with no listener attached; only reloads through
            // loadInterstitial add one.
            this.interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_place_id));
            InterstitialAd inerad = this.interstitialAd;
            if (inerad == null) {
               Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
               throw null;
            } else {
               inerad.loadAd();
               ((LinearLayout)this._$_findCachedViewById(R.id.ll_camera)).setOnClickListener(new MainClickListener(0, this));
               ((LinearLayout)this._$_findCachedViewById(R.id.ll_collection)).setOnClickListener(new MainClickListener(1, this));
            }
         }
      }
   }

   /**
    * Builds a fresh load config each call, so the listener is always tied to the latest
    * targetActivity. Calling it with CollectionActivity.class after an earlier
    * CameraActivity.class call replaces the earlier target.
    */
   public final void loadInterstitial(Class<?> targetActivity) {
      InterstitialAd inerad = this.interstitialAd;
      if (inerad == null) {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
         throw null;
      } else {
         InterstitialAd.InterstitialLoadAdConfig adConfig = inerad.buildLoadAdConfig().withAdListener(new MainAdListener(this, targetActivity)).build();
         inerad = this.interstitialAd;
         if (inerad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
         } else {
            inerad.loadAd(adConfig);
         }
      }
   }

   /**
    * Looks up the cache first and calls findViewById only on a miss, storing the result. For
    * example, the first lookup of banner_container searches the layout and the second is served
    * from the map. A null result is stored, but it reads back as a miss, so it is searched for
    * again next time.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final String getTag() {
      return this.tag;
   }

   @Override
   public void onDestroy() {
      // The banner is destroyed, then the interstitial, and only then super.onDestroy. If either
      // field is null, the method throws before super.onDestroy runs.
      AdView adview = this.adView;
      if (adview == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adView");
         throw null;
      } else {
         adview.destroy();
         InterstitialAd inerad = this.interstitialAd;
         if (inerad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
         } else {
            inerad.destroy();
            super.onDestroy();
         }
      }
   }
}
