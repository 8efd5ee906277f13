package com.belnebex;

import android.app.Activity;

import com.belnebex.stub.CricketApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: mvn test -Pstart), not part of the test run: starts the cricket data API
 * stand-in, launches the launcher activity, lets the splash pass, then prints and draws what is on
 * screen (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The base URL is read back from the running server, so the API address is not fixed here.
        CricketApiServer api = CricketApiServer.start(0, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", "YOUR_APP_ID", null);
        // Set before the launch so it is in place when the app starts.
        System.setProperty("cricketapi.url", api.baseUrl());
        Activity shown = App.launch();
        System.out.println("Started: " + shown.getClass().getName());
        App.pass(3000);
        Activity next = App.next();
        // If the splash opened nothing further, the launched screen is the one reported.
        if (next != null) {
            shown = next;
        }
        System.out.println("On screen: " + shown.getClass().getName());
        // Prints every text on the window, then draws the same window to an image.
        for (String text : App.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        App.screenshot(shown, "target/start.png");
        System.out.println("Window drawn to target/start.png");
        api.stop();
    }
}
