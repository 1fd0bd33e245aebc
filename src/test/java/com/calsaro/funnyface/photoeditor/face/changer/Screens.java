/*
 * Helpers shared by the tests to reach each screen as a user would. Robolectric records
 * startActivity calls instead of running them, so each next screen is built from the intent that
 * the previous one recorded. Work that the app posts to the main looper or to other threads is
 * waited for by polling. The camera helpers register fake cameras and drive a capture through the
 * stored autofocus callback, and picture makes red JPEG input.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's screens as a user reaches them, from the launcher on, and waiting for the work that
 * they hand to background threads.
 */
@SuppressWarnings("deprecation")
public final class Screens {

    public static File savedFolder() {
        // The tests expect the app's saves in this folder. The share test's content Uri path ends
        // in this same folder name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Camera");
    }

    /**
     * Starts the screen that {@code from} started last, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the recorded queue. A second call on the
        // same activity therefore gives the following start, or fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, intent);
        // This needs an explicit component. An implicit intent has a null component, and
        // getClassName would then throw NullPointerException.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed to the new screen so that its extras and flags reach it, and setup
        // runs it through resume.
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A tap on the view id of from, and the screen that it opens.
     */
    public static <T extends Activity> T tap(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return next(from);
    }

    /**
     * The launcher's start with CAMERA and WRITE_EXTERNAL_STORAGE granted: the splash, then the
     * dashboard 2 s later.
     */
    public static SplashActivity splash() {
        // The permissions are granted before the splash is built, so it finds them at once and
        // shows no explanation dialog.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    public static DashboardActivity dashboard() throws ClassNotFoundException {
        SplashActivity splash = splash();
        // 2 s matches the splash's delay, which SplashActivityTest shows is not yet reached at 1.9
        // s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * A device with a back camera (id 0) and a front camera (id 1).
     */
    public static void backAndFrontCameras() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    public static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Scrolls the screen's filter list to position and taps that item.
     */
    public static void tapFilter(Activity screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.filter_listView);
        // scrollToPosition only requests a layout, so the item's view holder exists only after the
        // looper runs that layout pass, hence the wait.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A tap on the camera screen's capture button, the autofocus ending, and the Share screen that
     * the saved photo opens.
     */
    public static ShareActivity capture(Activity screen, Camera camera) throws Exception {
        screen.findViewById(R.id.button_capture).performClick();
        // The capture goes on only once ShadowCamera's stored autofocus callback is called, so the
        // test calls it with success.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // peek leaves the intent queued, so next can still take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen);
    }

    /**
     * A JPEG of the test's own, of the given size, as a camera or a picker would hand it over.
     */
    public static File picture(int width, int height) throws IOException {
        // The file goes to the system temporary folder and is never deleted.
        File file = File.createTempFile("picture", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so decoded pixels may be close to red rather than exactly Color.RED.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Lets time pass on the main looper and the clock until done holds, while background threads
     * work; fails after 10 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline runs on the wall clock. Each round advances the looper clock by 20 ms and
        // sleeps 20 ms so other threads can run, which allows at most about 500 rounds. A
        // condition that already holds returns with no wait at all.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
