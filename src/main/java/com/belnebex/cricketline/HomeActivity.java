package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import com.belnebex.background.CricketApiKey;
import com.belnebex.base.BaseFragmentActivityNew;

/**
 * User home: hosts the home fragment (MainActivity) in a drawer whose menu leads to the user
 * screens that have no other way in from home.
 */
public class HomeActivity extends BaseFragmentActivityNew {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer is closed before the next screen opens, so it is shut when the user
                // comes back.
                drawerLayout.closeDrawer(Gravity.LEFT);
                switch (item.getItemId()) {
                    case R.id.nav_upcoming_league:
                        startActivity(new Intent(HomeActivity.this, IncomingLeague.class));
                        break;
                    case R.id.nav_videos:
                        startActivity(new Intent(HomeActivity.this, VideoListActivity.class));
                        break;
                    case R.id.nav_notifications:
                        startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                        break;
                }
                // Returning false keeps the tapped item from showing as selected in the drawer.
                return false;
            }
        });

        // The fragment looks up the drawer and the navigation view in this activity's layout, so
        // it is added after setContentView.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainActivity())
                    .commit();
        }
        // The fragment clears the API token as it opens; the token service answers later, off the
        // main thread, so Matches and the scoreboard find a token.
        startService(new Intent(this, CricketApiKey.class).putExtra("from", "home"));
    }
}
