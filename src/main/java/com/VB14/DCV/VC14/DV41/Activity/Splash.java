package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.VB14.DCV.VC14.DV41.Ad.AppOpenManager;
import com.VB14.DCV.VC14.DV41.R;

/**
 * Launcher screen: asks for an app-open ad, then after 2 seconds opens Activity_Start_NOP, shows
 * the ad if one has arrived, and closes.
 */
public class Splash extends AppCompatActivity {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appOpenManager = new AppOpenManager(this);
        appOpenManager.loadAd();

        // Posted on the main looper, so run executes on the UI thread; the 2000 ms delay is all
        // the time the ad gets to load.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The start screen is opened first so that the ad, if shown, lies on top of it.
                startActivity(new Intent(Splash.this, Activity_Start_NOP.class));
                // Checked here too, because with no ad showAdIfAvailable would start a new load
                // this closing screen has no use for.
                if (appOpenManager.appOpenAd != null) {
                    appOpenManager.showAdIfAvailable();
                }
                finish();
            }
        }, 2000);
    }
}
