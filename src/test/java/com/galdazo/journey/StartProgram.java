package com.galdazo.journey;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the backend stand-in and the program under Robolectric from
 * its launcher activity, lets it run for a few seconds, and prints what the screen shows: the
 * visible texts, and a PNG of the screen (target/start-screen.png) where native graphics run on
 * this machine. Run: mvn test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() {
        Host host = Host.launch();
        System.out.println("Backend stand-in: " + TestBackend.server().url());
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) host.step(50);
        Activity shown = host.top();
        System.out.println("Shown: " + (shown == null ? "nothing" : shown.getClass().getName()));
        for (String text : host.screen()) System.out.println("  " + text.replace('\n', ' '));
        if (shown != null) screenshot(shown.getWindow().getDecorView(), new File("target", "start-screen.png"));
    }

    /** Draws the window into a PNG; skipped where the native graphics do not run. */
    static void screenshot(View root, File png) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } catch (Throwable t) {
            System.out.println("Screen: no PNG (" + t + ")");
        }
    }
}
