package com.belnebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: the launcher's start, the activities it opens, taps and texts. */
public final class App {

    private App() {
    }

    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names, as a phone's launcher would. */
    public static Activity launch() throws Exception {
        // Only an explicit launcher intent works here, because build() loads the activity class
        // from the intent's component name.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        return build(intent).get();
    }

    /** Starts the activity that the intent names, keeping its controller for Back and returns. */
    public static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        // The intent must name its component. An implicit intent has none and cannot be resolved
        // to a class.
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out when it is returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity that the app asked for last, or returns null when it asked for none. */
    public static Activity next() throws Exception {
        // Each started intent is taken from the queue once, so two calls never return the same
        // screen.
        Intent intent = shadowOf(context()).getNextStartedActivity();
        // An intent with no component, such as one meant for another app, gives null rather than
        // failing.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Runs what is due on the main thread, waiting a little for work on other threads. */
    public static void idle() {
        // Five rounds of 20 ms give worker threads about 100 ms of real time to post their
        // results.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pass(long millis) {
        // Moves the main looper's clock on so that messages delayed by up to millis run, then
        // waits as idle() does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips INVISIBLE and GONE views together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are text views too, so their texts are collected. Empty texts
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** What the database holds at path, read once as the app reads it. */
    public static DataSnapshot snapshot(String path) {
        // A one-element array is used because the listener may only capture effectively final
        // locals.
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                out[0] = s;
            }

            // A cancelled read leaves out[0] null, so snapshot returns null.
            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        // If the listener has not been called by the end of idle(), null is returned.
        idle();
        return out[0];
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, which createBitmap rejects. The
        // minimum of 1 keeps it from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
