/*
 * Runs the app from its launch screen to the screen that follows the splash and writes a picture
 * of that screen to disk for a person to look at. Its only check is Screens.next failing when no
 * screen was started.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): Robolectric as the host starts SplashActivity as Android's launcher
 * does, with CAMERA and WRITE_EXTERNAL_STORAGE granted, lets the 2 s splash pass, prints the screen
 * that shows and saves it as target/screen.png (robolectric.properties draws in NATIVE mode, with text). The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Screens.splash();
        System.out.println("Showing: " + splash.getLocalClassName());
        // Moves the main looper's clock 2 s ahead so the splash's delayed start runs. Robolectric
        // only records that start, so Screens.next builds the recorded screen itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity screen = Screens.next(splash);
        System.out.println("Showing: " + screen.getLocalClassName());
        View decor = screen.getWindow().getDecorView();
        // The decor view got its size from the layout pass in setup; a width or height of zero
        // would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
