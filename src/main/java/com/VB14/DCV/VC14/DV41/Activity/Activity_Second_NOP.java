package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import b.b.c.h;
import app.ads.f;

import app.database.AdManager;
import c.h.a.e;

import com.VB14.DCV.VC14.DV41.R;

/**
 * Start screen with two buttons. Both show a spinner for 1.5 s, then pass Activity_Third_NOP to
 * AdManager.showAdThenLaunch.
 */
public class Activity_Second_NOP extends h {
    public LinearLayout buttonextreme;
    public LinearLayout buttonadvance;
    public AdManager navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_nop);
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.bottom));
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.status));
        f.b(this);
        navigator = new AdManager(this);

        buttonextreme = findViewById(R.id.extream);
        buttonadvance = findViewById(R.id.advance);

        buttonextreme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(Activity_Second_NOP.this, R.anim.click_zoom));
                final e progressDialog = new e(Activity_Second_NOP.this);
                progressDialog.c(e.b_2.SPIN_INDETERMINATE);
                progressDialog.b("Please wait");
                progressDialog.f = 100;
                progressDialog.d();
                // The Handler is bound to the main looper because onClick runs there. After 1500
                // ms the spinner is closed before the launch request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.a();
                        Intent intent = new Intent(Activity_Second_NOP.this, Activity_Third_NOP.class);
                        navigator.showAdThenLaunch(intent);
                    }
                }, 1500);
            }
        });
        // Same flow and destination as the extreme button. Only the clicked view differs.
        buttonadvance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(Activity_Second_NOP.this, R.anim.click_zoom));
                final e progressDialog = new e(Activity_Second_NOP.this);
                progressDialog.c(e.b_2.SPIN_INDETERMINATE);
                progressDialog.b("Please wait");
                progressDialog.f = 100;
                progressDialog.d();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.a();
                        Intent intent = new Intent(Activity_Second_NOP.this, Activity_Third_NOP.class);
                        navigator.showAdThenLaunch(intent);
                    }
                }, 1500);
            }
        });
    }
}
