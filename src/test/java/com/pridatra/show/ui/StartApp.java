/*
 * A manual start-up driver run through Robolectric. It brings up the backend on a port taken from
 * show.port, then repeatedly launches the activity named by the last intent. Each activity gets up
 * to 5 s to start another one, and is saved as a picture once it settles or moves on. The chain
 * ends when a screen starts nothing within that time or starts a page outside the app.
 */
package com.pridatra.show.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pridatra.show.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host (README: "Start the app"): the backend replacement comes up on 127.0.0.1, the
 * manifest's launcher activity is launched, and every screen the app opens is launched in turn until it settles;
 * each screen reached is saved as target/start-N-Name.png. Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the show.port system property and falls back to 8765 when it is
        // absent or not a number.
        BackendServer server = BackendServer.start(Integer.getInteger("show.port", 8765));
        System.setProperty("show.server", "127.0.0.1:" + server.port());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            int screen = 0;
            while (intent != null) {
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Cleared so that the wait below only sees intents started by this activity.
                intent = null;
                // The 5 s budget is per screen: a screen that starts nothing within it is taken as
                // settled and ends the walk.
                long quietUntil = System.currentTimeMillis() + 5000;
                while (intent == null && System.currentTimeMillis() < quietUntil) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    Thread.sleep(50);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                // Screens are numbered from 0 in the order reached, so the third screen, of class
                // X, is saved as start-2-X.png.
                save(activity, screen++);
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // a page outside the app (a browser or a store): the app stays where it is
                }
            }
        } finally {
            // The server is stopped even when a launch throws, so its port is released.
            server.stop();
        }
    }

    private static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + file);
    }
}
