/*
 * Role chooser shown at start. The user button sets mode 0 and opens HomeActivity. The admin
 * button sets mode 1 and opens AdminHomeActivity when UserPrefs reports a login, otherwise
 * LoginActivity.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.utils.UserPrefs;

/**
 * Entry screen for choosing a role; it sets SplashActivity.mode, which later screens read.
 */
public class BothActivity extends BaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_both);
        setClick(R.id.userBtn);
        setClick(R.id.adminBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userBtn:
                // The mode is set before startActivity, so the next screen already sees it.
                // AdminFantacyListActivity, for example, shows its add button only when mode is 1.
                SplashActivity.mode=0;
                startActivity(new Intent(BothActivity.this, HomeActivity.class));
                break;
            case R.id.adminBtn:
                SplashActivity.mode=1;
                // This check reads the stored preference, not FirebaseAuth. AdminHomeActivity
                // still closes itself if no Firebase user is signed in.
                if(UserPrefs.isLogined(BothActivity.this)){
                    startActivity(new Intent(BothActivity.this, AdminHomeActivity.class));
                }else
                    startActivity(new Intent(BothActivity.this, LoginActivity.class));
                break;
        }
    }
}
