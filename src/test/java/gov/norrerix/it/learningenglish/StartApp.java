package gov.norrerix.it.learningenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import gov.norrerix.it.learningenglish.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric as the app's host. Starts the replacement server, launches the
 * manifest's launcher activity, lets the app route on as a device would for a few seconds, then
 * writes the screen to target/start.png and prints the activity and the texts on screen.
 * Not part of the test run (the pom's surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + Host.startServer().baseUrl());
        Activity current = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        long end = System.currentTimeMillis() + 8_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity next = Host.follow(current);
            if (next != null) current = next;
            Thread.sleep(20);
        }
        View screen = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Activity: " + current.getClass().getName());
        for (String text : Host.texts(screen)) System.out.println("  " + text);
        System.out.println("Screen: target/start.png");
    }
}
