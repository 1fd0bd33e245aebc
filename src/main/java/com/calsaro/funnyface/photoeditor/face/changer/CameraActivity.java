/*
 * Runs a live camera preview through GPUImage on a GLSurfaceView and lets the user pick a filter
 * from a horizontal list, switch cameras, cycle the flash mode and capture a photo that is saved
 * filtered and passed on to ShareActivity. CameraController holds the open Camera: onResume opens
 * it through setUpCamera, which picks preview and picture sizes for the screen area above the bar
 * and hands the camera to GPUImage, and onPause releases it. A capture goes from onClick to
 * takePictureNow, either at once or after autofocus, and then to PictureSaver, which writes,
 * decodes and saves the image and enables the capture button again. The flash mode lives in an
 * activity field, is kept across recreation through the saved state, and reaches the camera only
 * in selectSizePair.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUImageFilterTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import unnamed.CameraInfoHelper;
import unnamed.CameraSettings;
import unnamed.CameraSize;
import unnamed.FilterAdapter;

@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bundle key that carries flashMode across recreation; written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String FLASH_MODE_KEY = "flash_mode";
    /**
     * Temporary JPEG of the latest capture, written and then deleted by PictureSaver.
     */
    public static File capturedFile;
    public static Bitmap capturedBitmap;
    public static String capturedFileName;
    public Toolbar toolbar;
    public GPUImage gpuImage;
    public GPUImageFilter filter;
    public CameraController cameraController;
    public CameraInfoHelper cameraInfoHelper;
    /**
     * Cycled through "auto", "on" and "off" by FlashToggleListener; selectSizePair applies it only
     * when the camera lists it among its supported flash modes.
     */
    public String flashMode;
    /**
     * Set by applyCameraRotation to jpegRotation / 90, so 0 to 3; on the Nexus 5x branch of
     * setUpCamera it is the rotation handed to GPUImage.
     */
    public int orientationIndex;
    /**
     * Height of the bar view; selectSizePair subtracts it from the screen height to get the area
     * the preview should fill.
     */
    public int barHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // First launch takes the default from CameraSettings; a recreated activity restores the
        // mode it had.
        flashMode = (savedInstanceState == null)
                ? CameraSettings.getDefaultFlashMode(getApplicationContext())
                : savedInstanceState.getString(FLASH_MODE_KEY);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener());


        (new Handler()).post(new TitleResetRunnable());

        findViewById(R.id.button_capture).setOnClickListener(this);

        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView(((GLSurfaceView) findViewById(R.id.surfaceView)));

        cameraInfoHelper = new CameraInfoHelper(this);
        cameraController = new CameraController();


        View imgSwitchCamera = findViewById(R.id.img_switch_camera);
        imgSwitchCamera.setOnClickListener(this);

        // Switching only makes sense with both a front and a back camera, so otherwise the button
        // is removed from the layout.
        if (!(cameraInfoHelper.hasFrontCamera()) || !(cameraInfoHelper.hasBackCamera())) {
            imgSwitchCamera.setVisibility(View.GONE);
        }

        View imgFlash = findViewById(R.id.flash);

        // The null check covers a layout without a flash view.
        if (null != imgFlash) {
            imgFlash.setOnClickListener(new FlashToggleListener());
        }

        // Shows the default or restored mode before any camera is open.
        cameraController.updateFlashIcon();

        setupFilterList();
    }

    @Override
    public void onPause() {
        // Releasing on pause frees the camera for other apps; onResume opens it again.
        cameraController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshes barHeight before resume() opens the camera, because selectSizePair reads it;
        // before the first layout pass the height read is 0.
        onWindowFocusChanged(true);
        super.onResume();
        cameraController.resume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(FLASH_MODE_KEY, flashMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getHeight is 0 until the bar has been laid out; the value is used only the next time
        // sizes are selected.
        barHeight = findViewById(R.id.bar).getHeight();
    }


    /**
     * Fills the horizontal RecyclerView with the filters built by GPUImageFilterTools; the adapter
     * is given this activity.
     */
    public final void setupFilterList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.filter_listView);
        recyclerView.setLayoutManager(layoutManager);
        FilterAdapter filterAdapter =
                new FilterAdapter(this, GPUImageFilterTools.createFilterList());
        recyclerView.setAdapter(filterAdapter);

    }

    public void setFilter(GPUImageFilter filter) {
        // The filter is replaced only when none is set yet or the new one has a different class,
        // so picking the same filter type again keeps the current instance. A null argument is
        // applied only while no filter is set.
        if (this.filter == null ||
                (filter != null && !this.filter.getClass().equals(filter.getClass()))) {
            this.filter = filter;
            gpuImage.setFilter(filter);
        }
    }

    public final void takePictureNow() {
        // Rotation 90 is written unless the device is a Nexus 5X and cameraId is not 1; in that
        // case the rotation already in the parameters is kept.
        Camera.Parameters parameters = cameraController.camera.getParameters();

        if (!Build.MODEL.equalsIgnoreCase("Nexus 5X") || cameraController.cameraId == 1) {
            parameters.setRotation(90);
        }
        cameraController.camera.setParameters(parameters);

        // Only logs the supported picture sizes; it does not change what is captured.
        for (Camera.Size size : cameraController.camera.getParameters().getSupportedPictureSizes()) {
            Log.i("ASDF", "Supported: " + size.width + "x" + size.height);
        }
        // Only the JPEG callback is given, so PictureSaver receives the encoded bytes. Taking a
        // picture stops the preview, and PictureSaver or captureFailed starts it again.
        cameraController.camera.takePicture(null, null, new PictureSaver());
    }

    /**
     * A capture that could not be stored: says why, restarts the preview that the capture stopped
     * and enables the capture button again.
     */
    public final void captureFailed(Camera camera, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        camera.startPreview();
        findViewById(R.id.button_capture).setEnabled(true);
    }

    /**
     * Rotation is derived from the sensor's mounting angle and the display rotation: a front
     * camera adds the two, a back camera subtracts the display rotation. Example: back sensor at
     * 90 with display ROTATION_90 gives (90 - 90 + 360) % 360 = 0, so display orientation 0 and
     * orientationIndex 0; front sensor at 270 with ROTATION_0 gives jpegRotation 270, display
     * orientation 360 - 270 = 90, orientationIndex 3.
     */
    public final void applyCameraRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        int rotation = windowManager.getDefaultDisplay().getRotation();
        int screenRotation;
        switch (rotation) {
            case Surface.ROTATION_0:
                screenRotation = 0;
                break;
            case Surface.ROTATION_90:
                screenRotation = 90;
                break;
            case Surface.ROTATION_180:
                screenRotation = 180;
                break;
            case Surface.ROTATION_270:
                screenRotation = 270;
                break;
            // Unreached for the four Surface constants; any other value counts as no rotation.
            default:
                screenRotation = 0;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        int cameraOrientationOffset = cameraInfo.orientation;
        int jpegRotation;
        int displayOrientation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            jpegRotation = (cameraOrientationOffset + screenRotation) % 360;
            displayOrientation = 360 - jpegRotation;
        } else {
            jpegRotation = (cameraOrientationOffset - screenRotation + 360) % 360;
            displayOrientation = jpegRotation;
        }
        orientationIndex = jpegRotation / 90;

        camera.setDisplayOrientation(displayOrientation);
        parameters.setRotation(jpegRotation);
    }


    /**
     * Delegates to createMediaFile with the same type.
     */
    public static File createOutputFile(int type) {
        return createMediaFile(type);
    }

    /**
     * Builds a timestamped path under "MyCameraApp" in the public Pictures folder, creating the
     * folder if needed. Type 1 gives IMG_<time>.jpg, type 2 gives VID_<time>.mp4, and any other
     * type or a folder that cannot be created gives null. The file itself is not created here, and
     * two calls within the same second return the same path.
     */
    public static File createMediaFile(int type) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(file.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch_camera:
                // Releases the current camera and opens the next id.
                cameraController.switchCamera();
                break;
            case R.id.button_capture:
                // With continuous-picture focus the shot is taken at once. Otherwise autofocus
                // runs first and AutoFocusListener captures. The button is disabled so a second
                // tap cannot start another capture meanwhile; the saved or failed capture enables
                // it again.
                if (cameraController.camera.getParameters().getFocusMode()
                        .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    takePictureNow();
                } else {
                    cameraController.camera.autoFocus(new AutoFocusListener());
                }
                findViewById(R.id.button_capture).setEnabled(false);
                break;
        }

    }

    /**
     * Clears the toolbar title once the action bar is in place.
     */
    public class TitleResetRunnable implements Runnable {
        @Override
        public void run() {
            getToolbar(CameraActivity.this).setTitle("");
        }

    }

    /**
     * Pairs a preview size with a picture size of the same aspect ratio; mPicture stays null when
     * no picture size is given, which happens only in the fallback of getSizePairs.
     */
    public class SizePair {

        public CameraSize mPreview;
        public CameraSize mPicture;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            mPreview = new CameraSize(previewSize.width, previewSize.height);
            if (pictureSize != null) {
                mPicture = new CameraSize(pictureSize.width, pictureSize.height);
            }
        }

        public CameraSize getPreview() {
            return mPreview;
        }

        public CameraSize getPicture() {
            return mPicture;
        }

        @Override
        public String toString() {
            return "SizePair{" +
                    "mPreview=" + mPreview +
                    ", mPicture=" + mPicture +
                    '}';
        }
    }

    /**
     * Owns the open Camera and its id; opening, sizing, switching and releasing all go through it,
     * and camera is null after a release.
     */
    public class CameraController {
        public Camera camera;
        /**
         * Starts at 1, or at 0 on a device with one camera. switchCamera advances it modulo the
         * camera count.
         */
        public int cameraId = cameraInfoHelper.getCameraCount() > 1 ? 1 : 0;

        public void pause() {
            releaseCamera();
        }

        public void resume() {
            // Reopens the camera at the id last used, so a switch survives pause and resume.
            setUpCamera(cameraId);
        }

        /**
         * Clears the preview callback before release, and leaves camera null. Without an open
         * camera there is nothing to release.
         */
        public final void releaseCamera() {
            if (camera == null) {
                return;
            }
            // stop and release camera
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        /**
         * Any exception while opening is printed and turned into null, which setUpCamera reports
         * as an unavailable camera.
         */
        public final Camera openCamera(int id) {
            Camera camera = null;
            try {
                camera = cameraInfoHelper.openCamera(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return camera;
        }

        /**
         * Each preview size is paired with the first picture size whose width/height ratio is
         * within 0.01 of its own; a preview size with no match is left out. Example: 1920x1080
         * (1.778) pairs with 4000x2250 (1.778) but not with 4000x3000 (1.333). If no preview size
         * matched at all, every preview size is returned with a null picture size.
         */
        public final List<SizePair> getSizePairs(Camera camera) {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
            List<SizePair> sizePairs = new ArrayList<>();
            for (Camera.Size previewSize : previewSizeList) {
                float previewAspectRatio = (float) previewSize.width / previewSize.height;

                for (Camera.Size pictureSize : pictureSizeList) {
                    float pictureAspectRatio = (float) pictureSize.width / pictureSize.height;
                    if (Math.abs(previewAspectRatio - pictureAspectRatio) < 0.01f) {
                        sizePairs.add(new SizePair(previewSize, pictureSize));
                        break;
                    }
                }
            }
            if (sizePairs.size() == 0) {
                for (Camera.Size size : previewSizeList) {
                    sizePairs.add(new SizePair(size, null));
                }
            }
            return sizePairs;
        }

        public final SizePair findBestSizePair(Camera camera, int width, int height, int cameraId) {
            List<SizePair> validSizePairList = getSizePairs(camera);
            SizePair bestSizePair = null;
            // Picks the pair whose preview width plus height differs least from the target,
            // keeping the earlier pair on a tie. Example for a 1080x1800 target: 1280x720 scores
            // 200 + 1080 = 1280 and beats 1920x1080 at 840 + 720 = 1560.
            int bestDiff = Integer.MAX_VALUE;
            for (SizePair sizePair : validSizePairList) {
                int diff = Math.abs(sizePair.getPreview().getWidth() - width) +
                        Math.abs(sizePair.getPreview().getHeight() - height
                        );

                if (diff < bestDiff) {
                    bestSizePair = sizePair;
                    bestDiff = diff;
                }
            }
            // For the back camera (id 0), a picture size above 4032 wide and above 3024 high opens
            // a dialog offering a switch to the front camera or closing the screen; the pair is
            // still returned and applied. Both comparisons are strict, so 4608x3456 triggers it
            // and 4032x3024 does not.
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK && bestSizePair.getPicture() != null && (bestSizePair.getPicture().getWidth() > 4032 && bestSizePair.getPicture().getHeight() > 3024)) {
                android.app.AlertDialog.Builder builder;
                // From API 11 the dialog uses the app's dialog theme and cannot be cancelled
                // without choosing a button; the older builder uses the default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    builder = new android.app.AlertDialog.Builder(CameraActivity.this, R.style.AppTheme_Dialog)
                            .setMessage("Rear Camera doesn't support Effects, Switch to Front Camera.")
                            .setPositiveButton("OK", new SwitchCameraOkListener())
                            .setNegativeButton("Cancel", new FinishCancelListener())
                            .setCancelable(false);
                } else {
                    builder = new android.app.AlertDialog.Builder(CameraActivity.this)
                            .setMessage("Rear Camera doesn't support Effects, Switch to Front Camera.")
                            .setPositiveButton("OK", new LegacySwitchCameraOkListener())
                            .setNegativeButton("Cancel", new LegacyFinishCancelListener());
                }
                android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            return bestSizePair;
        }

        /**
         * Sets the preview and picture sizes, continuous focus when supported and the flash mode
         * in a single setParameters call. The target area is the screen height minus barHeight.
         * The camera must be open: setUpCamera calls this only after its null check, and
         * FlashToggleListener calls it directly.
         */
        public final void selectSizePair(int cameraId) {
            Camera.Parameters parameters = camera.getParameters();
            SizePair bestPair = findBestSizePair(
                    camera, App.getInstance().getScreenWidth(), App.getInstance().getScreenHeight() - barHeight, cameraId);
            if (bestPair == null) {
                throw new RuntimeException("Could not find suitable preview size.");
            }
            CameraSize pictureSize = bestPair.getPicture();
            CameraSize previewSize = bestPair.getPreview();
            parameters.setPreviewSize(
                    previewSize.getWidth(), previewSize.getHeight());
            // Without a matching picture size the camera keeps its own.
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            }
            // With continuous picture focus in place, onClick skips autofocus and captures at
            // once.
            if (parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // On this model with the back camera, applyCameraRotation writes the JPEG rotation and
            // sets orientationIndex, which setUpCamera then uses for GPUImage.
            if (Build.MODEL.equals("Nexus 5x") && cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                applyRotationStatic(CameraActivity.this, camera, parameters, Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            LinearLayout llyFlash = (LinearLayout) findViewById(R.id.flash);

            // getSupportedFlashModes returns null for a camera without flash. When the current
            // mode is not supported the flash control is made INVISIBLE, which keeps its space in
            // the layout.
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(getFlashMode(CameraActivity.this))) {

                parameters.setFlashMode(getFlashMode(CameraActivity.this));
                llyFlash.setVisibility(View.VISIBLE);
            } else {
                llyFlash.setVisibility(View.INVISIBLE);
            }
            camera.setParameters(parameters);
        }

        /**
         * Order matters: open, set parameters, then hand the camera to GPUImage. Rotation and
         * facing are read from the cameraId field rather than from id; every call here passes
         * cameraId, so the two are equal.
         */
        public final void setUpCamera(int id) {
            camera = openCamera(id);
            // A camera that can't be opened (held by another app, or none at all) closes the screen.
            if (camera == null) {
                Toast.makeText(CameraActivity.this, "Camera is not available", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            selectSizePair(id);

            int rotation;
            if (Build.MODEL.equals("Nexus 5x")) {
                rotation = getOrientationIndex(CameraActivity.this);
            } else {
                rotation = cameraInfoHelper.getDisplayOrientation(CameraActivity.this, cameraId);
            }
            CameraInfoHelper.CameraFacingInfo cameraFacingInfo = new CameraInfoHelper.CameraFacingInfo();
            cameraInfoHelper.fillCameraFacingInfo(cameraId, cameraFacingInfo);
            final boolean frontFacing = cameraFacingInfo.facing
                    == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // GPUImage flips the front camera's image horizontally and applies no vertical flip.
            getGpuImage(CameraActivity.this).setUpCamera(camera, rotation, frontFacing, false);
        }

        /**
         * OK in the large-picture dialog moves to the next camera id.
         */
        public class SwitchCameraOkListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switchCamera();
            }
        }

        /**
         * Cancel in the large-picture dialog closes the screen.
         */
        public class FinishCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }

        /**
         * Same as SwitchCameraOkListener, for the pre-Honeycomb dialog.
         */
        public class LegacySwitchCameraOkListener implements android.content.DialogInterface.OnClickListener {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                switchCamera();

            }
        }

        /**
         * Same as FinishCancelListener, for the pre-Honeycomb dialog.
         */
        public class LegacyFinishCancelListener implements android.content.DialogInterface.OnClickListener {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }

        /**
         * Releases before opening, so the next open does not find the camera still held by this
         * activity.
         */
        public void switchCamera() {
            releaseCamera();
            // Advances modulo the camera count: with two cameras, 1 becomes 0 and 0 becomes 1;
            // with three, 2 wraps to 0.
            cameraId = ++cameraId % cameraInfoHelper.getCameraCount();
            setUpCamera(cameraId);
        }

        /**
         * A mode other than auto, on or off leaves the label as it was.
         */
        public final void updateFlashIcon() {
            TextView btn = (TextView) findViewById(R.id.auto_flash_icon);

            if ("auto".equalsIgnoreCase(getFlashMode(CameraActivity.this))) {
                btn.setText("Auto");
            } else if ("on".equalsIgnoreCase(getFlashMode(CameraActivity.this))) {
                btn.setText("On");
            } else if ("off".equalsIgnoreCase(getFlashMode(CameraActivity.this))) {
                btn.setText("Off");
            }
        }
    }

    /**
     * Writes the JPEG to a temporary file and decodes it into capturedBitmap; a failed write ends
     * the capture in captureFailed. Rendering is held on demand while GPUImage saves the filtered
     * copy. Once saved, the temp file is deleted, preview (if the camera is still open), continuous
     * rendering and the capture button restart, and ShareActivity opens. capturedBitmap and
     * capturedFileName (the saved name without ".jpg") are static so other screens can read them.
     */
    public class PictureSaver implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] rawImageData, final Camera camera) {
            // Type 1 asks for an IMG_<time>.jpg path.
            capturedFile = CameraActivity.createOutputFile(1);
            if (capturedFile == null) {
                captureFailed(camera, "Can't create the folder for the picture");
                return;
            }
            try (FileOutputStream fos = new FileOutputStream(capturedFile)) {
                fos.write(rawImageData);
            } catch (FileNotFoundException e) {
                captureFailed(camera, "File not found: " + e.getMessage());
                return;
            } catch (IOException e) {
                captureFailed(camera, "Error accessing file: " + e.getMessage());
                return;
            }
            // Load the saved image into a bitmap
            capturedBitmap = BitmapFactory.decodeFile(capturedFile.getAbsolutePath());

            GLSurfaceView surfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // The saved name is the current time in milliseconds and is separate from the temp
            // file's name, which only has seconds.
            capturedFileName = String.valueOf(System.currentTimeMillis());
            getGpuImage(CameraActivity.this).saveToPictures(capturedBitmap, getResources().getString(R.string.app_name) , capturedFileName + ".jpg", new GPUImage.OnPictureSavedListener() {
                @Override
                public void onPictureSaved(Uri uri) {
                    capturedFile.delete();
                    // A camera released by onPause meanwhile is not started again.
                    if (camera == cameraController.camera) {
                        camera.startPreview();
                    }
                    surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                    findViewById(R.id.button_capture).setEnabled(true);
                    Toast.makeText(CameraActivity.this, "Image Captured..", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(CameraActivity.this, ShareActivity.class);
                    // ShareActivity reads "key"; this screen always passes 0.
                    intent.putExtra("key", 0);
                    startActivity(intent);

                }
            });

        }
    }

    /**
     * Cycles auto to on, on to off, off to auto; any other value is left unchanged. selectSizePair
     * then writes the mode to the camera, which also reselects sizes and can show the
     * large-picture dialog again.
     */
    public class FlashToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String newFlashMode;
            if (getFlashMode(CameraActivity.this).equalsIgnoreCase("auto")) {
                newFlashMode = "on";
                setFlashMode(CameraActivity.this, newFlashMode);
            } else if (getFlashMode(CameraActivity.this).equalsIgnoreCase("on")) {
                newFlashMode = "off";
                setFlashMode(CameraActivity.this, newFlashMode);
            } else if (getFlashMode(CameraActivity.this).equalsIgnoreCase("off")) {
                newFlashMode = "auto";
                setFlashMode(CameraActivity.this, newFlashMode);
            }
            cameraController.updateFlashIcon();
            // Needs an open camera, as selectSizePair reads camera parameters.
            cameraController.selectSizePair(cameraController.cameraId);
        }
    }

    /**
     * Captures whether focus succeeded or not, so a failed focus still produces a picture.
     */
    public class AutoFocusListener implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            takePictureNow();
        }
    }

    /**
     * The toolbar arrow acts like the system back button.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * These static helpers only read or write the activity's fields or forward one call;
     * setFlashMode returns the value it stored.
     */
    public static String setFlashMode(CameraActivity activity, String flashMode) {
        activity.flashMode = flashMode;
        return flashMode;
    }

    public static String getFlashMode(CameraActivity activity) {
        return activity.flashMode;
    }

    public static int getOrientationIndex(CameraActivity activity) {
        return activity.orientationIndex;
    }

    public static int getBarHeight(CameraActivity activity) {
        return activity.barHeight;
    }

    public static void applyRotationStatic(CameraActivity activity, Camera camera,
                                            Camera.Parameters parameters, int cameraId) {
        activity.applyCameraRotation(camera, parameters, cameraId);
    }

    public static CameraController getCameraController(CameraActivity activity) {
        return activity.cameraController;
    }

    /**
     * Does the same as AutoFocusListener: captures at once.
     */
    public static void onAutoFocusDone(CameraActivity activity) {
        activity.takePictureNow();
    }

    public static GPUImage getGpuImage(CameraActivity activity) {
        return activity.gpuImage;
    }

    public static CameraInfoHelper getCameraInfoHelper(CameraActivity activity) {
        return activity.cameraInfoHelper;
    }

    public static Toolbar getToolbar(CameraActivity activity) {
        return activity.toolbar;
    }

}
