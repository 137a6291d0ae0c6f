package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.v.f;

import app.database.AdNavigator;
import c.h.a.e;

import com.VB14.DCV.VC14.DV41.R;

/**
 * Both buttons behave the same: a spinner for 1.5 seconds, then Main_Act_FD opened through
 * AdNavigator.
 */
public class Activity_Third_NOP extends AppCompatActivity {

    public TextView firstButton;
    public TextView secondButton;
    public AdNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_nop);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom));
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));

        firstButton = findViewById(R.id.a);
        secondButton = findViewById(R.id.az);

        navigator = new AdNavigator(this);


        f.b(Activity_Third_NOP.this);

        firstButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(Activity_Third_NOP.this, R.anim.click_zoom));
                final e progressDialog = new e(Activity_Third_NOP.this);
                progressDialog.c(e.b_2.SPIN_INDETERMINATE);
                progressDialog.b("Please wait");
                // This field is set before d() so the setting is in place when the dialog is
                // shown.
                progressDialog.f = 100;
                progressDialog.d();
                // Handler() with no looper binds to the main thread's looper here, since onClick
                // runs there; if the activity is closed within 1500 ms the task still runs.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        // The spinner is closed before navigating so it is not left over the next
                        // screen.
                        progressDialog.a();

                        Intent intent = new Intent(Activity_Third_NOP.this, Main_Act_FD.class);
                        navigator.launch(intent);

                    }
                }, 1500);

            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(Activity_Third_NOP.this, R.anim.click_zoom));
                final e progressDialog = new e(Activity_Third_NOP.this);
                progressDialog.c(e.b_2.SPIN_INDETERMINATE);
                progressDialog.b("Please wait");
                progressDialog.f = 100;
                progressDialog.d();
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        progressDialog.a();

                        Intent intent = new Intent(Activity_Third_NOP.this, Main_Act_FD.class);
                        navigator.launch(intent);

                    }
                }, 1500);

            }
        });


    }
}
