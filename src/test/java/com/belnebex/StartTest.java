/*
 * Checks the launch path: the first screen is SplashActivity, and after 3000 ms the next started
 * screen is BothActivity. Tapping the user button there sets the static SplashActivity.mode to 0
 * and opens HomeActivity, which must hold a MainActivity fragment.
 */
package com.belnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.belnebex.cricketline.BothActivity;
import com.belnebex.cricketline.HomeActivity;
import com.belnebex.cricketline.MainActivity;
import com.belnebex.cricketline.R;
import com.belnebex.cricketline.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenRoleChoiceThenUserOpensHome() throws Exception {
        Activity splash = App.launch();
        assertTrue(splash instanceof SplashActivity);
        App.pass(3000);
        Activity both = App.next();
        assertTrue(both instanceof BothActivity);

        App.tap(both, R.id.userBtn);
        assertEquals(0, SplashActivity.mode);
        Activity home = App.next();
        assertTrue(home instanceof HomeActivity);
        boolean hasHome = false;
        for (android.support.v4.app.Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // The |= keeps the flag true once any fragment matches, so the order of fragments and
            // any extra fragments do not matter.
            hasHome |= f instanceof MainActivity;
        }
        assertTrue(hasHome);
    }
}
