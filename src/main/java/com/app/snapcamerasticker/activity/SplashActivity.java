/*
 * Launcher screen whose only work is one delayed post; once it runs, AppStartTest finds this
 * activity finishing and MainActivity as the next activity started.
 */
package com.app.snapcamerasticker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.listeners.SplashNavigator;

import com.app.facestickercamera.R;

/**
 * Launcher: shows the splash layout, then SplashNavigator opens MainActivity after a short delay.
 */
public final class SplashActivity extends AppCompatActivity {
    private static final long DELAY_MILLIS = 2000L;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The Handler is bound to the main looper, so the navigator runs on the UI thread;
        // AppStartTest idles that looper for 3 s to get past the 2 s delay.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), DELAY_MILLIS);
    }
}
