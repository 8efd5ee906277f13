package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belnebex.base.BaseActivityNew;

/**
 * Launcher screen: shows the splash for a moment, then opens the role choice.
 */
public class SplashActivity extends BaseActivityNew {

    /**
     * App mode chosen in BothActivity: 0 user, 1 admin. Screens and adapters show their admin
     * controls only when it is 1.
     */
    public static int mode;

    /**
     * The delay in milliseconds before the role choice opens, which is 2 seconds.
     */
    private static final int SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, BothActivity.class));
                // Finishing the splash means it is not shown again on back.
                finish();
            }
        }, SPLASH_TIME);
    }
}
