package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ads.NativeAdHelper;

import app.ui.BaseActivity;
import app.listeners.AutoRotateClickListener;
import app.listeners.AutoRotateSwitchListener;
import app.listeners.LastPlayedSwitchListener;
import app.listeners.LastPlayedToggleListener;
import app.listeners.ResumeChoiceClickListener;

import com.VB14.DCV.VC14.DV41.R;

/**
 * Settings screen for the last-played, auto-rotate and resume options; the check listeners and layout listeners
 * hold this activity to act on the checkboxes.
 */
public class Actvity_Setting_NOP extends BaseActivity {

    public CheckBox autoRotateCheck;
    public CheckBox lastPlayedCheck;
    public RelativeLayout autoRotateLayout;
    public RelativeLayout lastPlayLayout;
    public RelativeLayout resumeLayout;

    @Override
    public void onBackPressed() {

        Log.d("TAG", "onBackPressed: false");
        Intent intent = new Intent();
        // The result always carries "a" = false with RESULT_OK, so the caller sees the same
        // answer however the settings changed.
        intent.putExtra("a", false);
        setResult(RESULT_OK, intent);
		
        // The result must be set before super.onBackPressed() finishes the activity, or it would
        // not reach the caller.
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nop);


        NativeAdHelper.loadNativeAd(Actvity_Setting_NOP.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tv_tital);
        TextView textView = titleView;
        textView.setText(getResources().getString(R.string.tital_settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Environment.getExternalStorageState().equals("mounted");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        // Needed for the status bar color below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        autoRotateLayout = findViewById(R.id.folder_layout);
        lastPlayedCheck =  findViewById(R.id.last_check);
        autoRotateCheck = findViewById(R.id.check_folders);
        resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);

        // Checked unless the stored "last_played" value is "0".
        lastPlayedCheck.setChecked(!NativeAdHelper.getStringPref(getApplicationContext(), "last_played").equals("0"));
        // The auto-rotate box uses the opposite rule: it is checked only when "AUTO_ROTATED1" is "0".
        autoRotateCheck.setChecked(NativeAdHelper.getStringPref(getApplicationContext(), "AUTO_ROTATED1").equals("0"));
        lastPlayedCheck.setOnClickListener(new LastPlayedToggleListener(this));
        lastPlayLayout.setOnClickListener(new LastPlayedSwitchListener(this));
        autoRotateCheck.setOnClickListener(new AutoRotateClickListener(this));
        autoRotateLayout.setOnClickListener(new AutoRotateSwitchListener(this));
        resumeLayout.setOnClickListener(new ResumeChoiceClickListener(this));
    }


}
