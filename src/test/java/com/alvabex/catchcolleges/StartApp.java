/*
 * Runs the app's launch path: SplashActivity is set up and polled until it starts an activity.
 * MainActivity is then built from that exact intent. Its rendered window is saved as a PNG under
 * target/ and the absolute path is printed.
 */
package com.alvabex.catchcolleges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -ntp test -Dtest=StartApp): runs SplashActivity until it starts
 * MainActivity, shows MainActivity and writes its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Runs the splash (8 s of its own timing, 20 s at most) and returns the intent it starts. */
    static Intent runSplash(Activity splash) throws InterruptedException {
        // 400 rounds with a 50 ms sleep each give at most 400 × 50 ms = 20 s before failing.
        for (int i = 0; i < 400; i++) {
            // Idling runs whatever is queued on the main looper. The sleep lets wall time pass for
            // work that waits on the clock rather than on the looper.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so the intent is handed back
            // rather than read again.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash started nothing");
    }

    @Test
    public void start() throws Exception {
        Intent next = runSplash(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from next passes on the splash's intent, so MainActivity receives exactly what
        // the splash sent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        // The decor view spans the whole window, so the PNG shows the full screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory. target/ must exist, or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity's screen: " + png.getAbsolutePath());
    }
}
