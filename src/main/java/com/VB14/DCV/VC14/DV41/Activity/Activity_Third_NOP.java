/*
 * Shows a screen whose two buttons take the same path. Each tap plays the zoom animation, shows
 * its own spinner and posts its own delayed runnable. After 1.5 seconds that runnable dismisses
 * the spinner and passes a Main_Act_FD intent to AdManager, which launches it. A native ad load is
 * started once per onCreate.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdHelper;
import app.database.AdManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.VB14.DCV.VC14.DV41.R;

/**
 * Both buttons behave the same: a spinner for 1.5 seconds, then Main_Act_FD opened through
 * AdManager.
 */
public class Activity_Third_NOP extends AppCompatActivity {

    public TextView firstButton;
    public TextView secondButton;
    public AdManager navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_nop);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom));
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));

        firstButton = findViewById(R.id.a);
        secondButton = findViewById(R.id.az);

        // The delayed runnables read navigator, so it must be set before any listener can fire.
        navigator = new AdManager(this);


        NativeAdHelper.loadNativeAd(Activity_Third_NOP.this);

        firstButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(Activity_Third_NOP.this, R.anim.click_zoom));
                final KProgressHUD progressDialog = new KProgressHUD(Activity_Third_NOP.this);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel("Please wait");
                // The maximum is set before show() so the setting is in place when the dialog is
                // shown.
                progressDialog.setMaxProgress(100);
                progressDialog.show();
                // Handler() with no looper binds to the current thread, here the main thread, so
                // dismiss and launch run on the UI thread; 1500 ms is 1.5 seconds.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        progressDialog.dismiss();

                        Intent intent = new Intent(Activity_Third_NOP.this, Main_Act_FD.class);
                        navigator.showAdThenLaunch(intent);

                    }
                }, 1500);

            }
        });

        // The same sequence as the first button: the two listeners differ only in which view they
        // are attached to.
        secondButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(Activity_Third_NOP.this, R.anim.click_zoom));
                final KProgressHUD progressDialog = new KProgressHUD(Activity_Third_NOP.this);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel("Please wait");
                progressDialog.setMaxProgress(100);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        progressDialog.dismiss();

                        Intent intent = new Intent(Activity_Third_NOP.this, Main_Act_FD.class);
                        navigator.showAdThenLaunch(intent);

                    }
                }, 1500);

            }
        });


    }
}
