/*
 * Shows two buttons that both lead to Activity_Third_NOP. A tap plays a zoom animation and shows a
 * "Please wait" spinner for 1.5 seconds, then hands the intent to AdManager.showAdThenLaunch
 * instead of starting the activity directly. A native ad is requested while the screen is created.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdHelper;

import app.database.AdManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.VB14.DCV.VC14.DV41.R;

public class Activity_Second_NOP extends AppCompatActivity {
    public LinearLayout buttonextreme;
    public LinearLayout buttonadvance;
    /**
     * Created in onCreate and shared by both buttons for the ad-then-launch step.
     */
    public AdManager navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_nop);
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.bottom));
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.status));
        NativeAdHelper.loadNativeAd(this);
        navigator = new AdManager(this);

        buttonextreme = findViewById(R.id.extream);
        buttonadvance = findViewById(R.id.advance);

        buttonextreme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(Activity_Second_NOP.this, R.anim.click_zoom));
                final KProgressHUD progressDialog = new KProgressHUD(Activity_Second_NOP.this);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel("Please wait");
                progressDialog.setMaxProgress(100);
                progressDialog.show();
                // After 1500 ms the spinner is closed and the launch goes through the ad manager.
                // The Handler is built on the main thread, since onClick runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Activity_Second_NOP.this, Activity_Third_NOP.class);
                        navigator.showAdThenLaunch(intent);
                    }
                }, 1500);
            }
        });
        // Same flow and same target as the other button; only the view it is bound to differs.
        buttonadvance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(Activity_Second_NOP.this, R.anim.click_zoom));
                final KProgressHUD progressDialog = new KProgressHUD(Activity_Second_NOP.this);
                progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressDialog.setLabel("Please wait");
                progressDialog.setMaxProgress(100);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Activity_Second_NOP.this, Activity_Third_NOP.class);
                        navigator.showAdThenLaunch(intent);
                    }
                }, 1500);
            }
        });
    }
}
