/*
 * Runs a live camera preview through GPUImage with a chosen filter, then captures a photo, saves
 * it through GPUImage and opens ShareActivity. CameraController owns the single open Camera.
 * onResume sets it up by opening it, choosing preview and picture sizes, setting focus and flash,
 * and handing it to GPUImage, and onPause releases it. The capture button either shoots at once
 * under continuous-picture focus or runs autofocus first. PictureTakenCallback then writes,
 * decodes and saves the JPEG before restarting the preview. flashMode, barHeight and
 * orientationIndex are activity state that the controller reads when it configures the camera.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.app.AlertDialog;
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

import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUOtherFilterTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import unnamed.CameraInfoHelper;
import unnamed.CameraSettings;
import unnamed.CameraSize;
import unnamed.FilterListAdapter;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set on each capture and kept static, so the values outlive this activity instance;
     * capturedFileName holds the name without the ".jpg" that is appended when saving.
     */
    public static String capturedFileName;
    public static Bitmap capturedBitmap;

    /**
     * One of "auto", "on" or "off". It comes from the saved state or CameraSettings in onCreate,
     * is cycled by FlashToggleListener, and is sent to the camera only when the camera lists it as
     * supported.
     */
    public String flashMode;
    public CameraInfoHelper cameraInfoHelper;
    public CameraController cameraController;
    /**
     * Set by applyCameraRotation to jpegRotation / 90 and read by setUpCamera on the
     * model-specific branch.
     */
    public int orientationIndex;
    public GPUImageFilter currentFilter;
    public GPUImage gpuImage;
    /**
     * Height of the bar view, refreshed on window focus changes; selectSizePair subtracts it from
     * the screen height when choosing a preview size.
     */
    public int barHeight;

    public Toolbar toolbar;

    /**
     * The focus result is ignored, so the picture is taken whether or not focusing succeeded.
     */
    public class AutoFocusHandler implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
            FilterActivity.this.takePictureNow();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            FilterActivity.this.onBackPressed();
        }
    }

    /**
     * Holds the one open Camera. cameraId starts at 1 (0 on a device with one camera) and advances
     * modulo the camera count on each switch.
     */
    public class CameraController {
        public Camera camera;
        /**
         * This initializer calls cameraInfoHelper, so a controller can only be built after
         * onCreate has created that helper.
         */
        public int cameraId = cameraInfoHelper.getCameraCount() > 1 ? 1 : 0;

        public CameraController() {
        }

        // Pairs each preview size with a picture size of the same aspect ratio
        public final List<FilterActivity.SizePair> getSizePairs(Camera paramCamera) {
            Camera.Parameters localParameters = paramCamera.getParameters();
            List<Camera.Size> previewSizes = localParameters.getSupportedPreviewSizes();
            List<Camera.Size> pictureSizes = localParameters.getSupportedPictureSizes();
            ArrayList<FilterActivity.SizePair> localArrayList = new ArrayList<>();
            Iterator<Camera.Size> previewIterator = previewSizes.iterator();
            while (previewIterator.hasNext()) {
                Camera.Size previewSize = previewIterator.next();
                float previewRatio = (float) previewSize.width / previewSize.height;
                Iterator<Camera.Size> pictureIterator = pictureSizes.iterator();
                while (pictureIterator.hasNext()) {
                    Camera.Size pictureSize = pictureIterator.next();
                    // Ratios match when they differ by less than 0.01, and only the first matching
                    // picture size is kept for each preview size. For example, 1920x1080 (1.778)
                    // matches 1280x720 (1.778) but not 1440x1080 (1.333).
                    if (Math.abs(previewRatio - (float) pictureSize.width / pictureSize.height) < 0.01F) {
                        localArrayList.add(new FilterActivity.SizePair(previewSize, pictureSize));
                        break;
                    }
                }
            }
            // When no ratio matches at all, every preview size is kept with a null picture size,
            // and selectSizePair then leaves the picture size alone.
            if (localArrayList.size() == 0) {
                Iterator<Camera.Size> sizeIterator = previewSizes.iterator();
                while (sizeIterator.hasNext()) {
                    localArrayList.add(new FilterActivity.SizePair(sizeIterator.next(), null));
                }
            }
            return localArrayList;
        }

        /**
         * Any exception from the helper becomes null, which setUpCamera turns into a toast and
         * finish().
         */
        public final Camera openCamera(int id) {
            Camera localCamera;
            try {
                localCamera = FilterActivity.this.cameraInfoHelper.openCamera(id);
            } catch (Exception localException) {
                localException.printStackTrace();
                localCamera = null;
            }
            return localCamera;
        }

        /**
         * Does nothing without an open camera. The preview callback is detached before release, and
         * camera is null afterwards.
         */
        public final void releaseCamera() {
            if (this.camera == null) {
                return;
            }
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }

        /**
         * Preview size, picture size, focus and flash all go out in one setParameters call at the
         * end. FlashToggleListener runs this again to apply a new flash mode, which also repeats
         * the size search.
         */
        public final void selectSizePair(int cameraId) {
            Camera.Parameters localParameters = this.camera.getParameters();
            FilterActivity.SizePair localSizePair = findBestSizePair(this.camera, App.getInstance().getScreenWidth(), App.getInstance().getScreenHeight() - FilterActivity.this.barHeight, cameraId);
            if (localSizePair == null) {
                throw new RuntimeException("Could not find suitable preview size.");
            }
            CameraSize previewSize = localSizePair.getPreviewSize();
            CameraSize pictureSize = localSizePair.getPictureSize();
            localParameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            // Without a matching picture size the camera keeps its own.
            if (pictureSize != null) {
                localParameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            }
            // With continuous-picture focus set here, onClick skips the autofocus round trip
            // before taking the picture.
            if (localParameters.getSupportedFocusModes().contains("continuous-picture")) {
                localParameters.setFocusMode("continuous-picture");
            }
            // On the device model matched here, camera 0 also gets its rotation from
            // applyCameraRotation, which fills orientationIndex for setUpCamera.
            if (Build.MODEL.equals("Nexus 5x")) {
                if (cameraId == 0) {
                    FilterActivity.this.applyCameraRotation(this.camera, localParameters, 0);
                }
            }
            LinearLayout localLinearLayout = (LinearLayout) FilterActivity.this.findViewById(R.id.flash);
            List<String> localList = localParameters.getSupportedFlashModes();
            // A mode the camera does not list is never sent, and the flash button is hidden;
            // INVISIBLE keeps its layout space.
            if ((localList != null) && (localList.contains(FilterActivity.this.flashMode))) {
                localParameters.setFlashMode(FilterActivity.this.flashMode);
                localLinearLayout.setVisibility(View.VISIBLE);
            } else {
                localLinearLayout.setVisibility(View.INVISIBLE);
            }
            // None of the changes above reach the camera until the parameters are written back
            // here.
            this.camera.setParameters(localParameters);
        }

        /**
         * Opens and sizes the camera, then hands it to GPUImage with a rotation and a horizontal
         * flip for front-facing cameras. Camera info is read for cameraId, not id, so
         * callers pass cameraId.
         */
        public final void setUpCamera(int id) {
            this.camera = openCamera(id);
            // A camera that can't be opened (held by another app, or none at all) closes the screen.
            if (this.camera == null) {
                Toast.makeText(FilterActivity.this, "Camera is not available", Toast.LENGTH_SHORT).show();
                FilterActivity.this.finish();
                return;
            }
            selectSizePair(id);
            int rotation;
            if (Build.MODEL.equals("Nexus 5x")) {
                // orientationIndex was just set through selectSizePair only when camera 0 is open
                // on this model; otherwise it keeps an earlier value or 0.
                rotation = FilterActivity.this.orientationIndex;
            } else {
                rotation = cameraInfoHelper.getDisplayOrientation(FilterActivity.this, cameraId);
            }
            CameraInfoHelper.CameraFacingInfo cameraInfo = new CameraInfoHelper.CameraFacingInfo();
            cameraInfoHelper.fillCameraFacingInfo(cameraId, cameraInfo);
            // the front camera image is mirrored horizontally
            boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            FilterActivity.this.gpuImage.setUpCamera(this.camera, rotation, flipHorizontal, false);
        }

        /**
         * Any flashMode other than the three known values leaves the label text unchanged.
         */
        public final void updateFlashIcon() {
            TextView localTextView = (TextView) FilterActivity.this.findViewById(R.id.auto_flash_icon);
            if ("auto".equalsIgnoreCase(FilterActivity.this.flashMode)) {
                localTextView.setText("Auto");
                return;
            }
            if ("on".equalsIgnoreCase(FilterActivity.this.flashMode)) {
                localTextView.setText("On");
                return;
            }
            if ("off".equalsIgnoreCase(FilterActivity.this.flashMode)) {
                localTextView.setText("Off");
                return;
            }
        }

        // Picks the pair whose preview size is closest to the given width and height
        public final SizePair findBestSizePair(Camera camera, int width, int height, int cameraId) {
            int bestDiff = Integer.MAX_VALUE;
            SizePair sizePair = null;
            Iterator<SizePair> iterator = getSizePairs(camera).iterator();
            while (iterator.hasNext()) {
                SizePair candidate = iterator.next();
                // The distance is the sum of the width and height differences, and the strict >
                // keeps the earlier of two tied pairs. For a 1080x1920 target, 1920x1080 scores
                // 840+840=1680 and 1280x720 scores 200+1200=1400, so 1280x720 wins.
                if (bestDiff > Math.abs(candidate.getPreviewSize().getWidth() - width) + Math.abs(candidate.getPreviewSize().getHeight() - height)) {
                    bestDiff = Math.abs(candidate.getPreviewSize().getWidth() - width) + Math.abs(candidate.getPreviewSize().getHeight() - height);
                    sizePair = candidate;
                }
            }

            // For camera 0, a chosen picture size larger than 4032 wide and 3024 high opens a
            // prompt to switch cameras or leave. The pair is still returned and applied while the
            // prompt is shown.
            if (cameraId == 0 && sizePair.getPictureSize() != null && sizePair.getPictureSize().getWidth() > 4032 && sizePair.getPictureSize().getHeight() > 3024) {
                DialogInterface.OnClickListener switchListener =
                        new SwitchCameraListener();
                DialogInterface.OnClickListener finishListener =
                        new FinishListener();
                // Builders before Honeycomb take no theme. That dialog keeps the default
                // cancelable behaviour, while the themed one below can only be closed through its
                // buttons.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    AlertDialog.Builder b = new AlertDialog.Builder(FilterActivity.this)
                            .setMessage("Rear Camera doesn't support Effects, Switch to Front Camera.")
                            .setPositiveButton("OK", new LegacySwitchCameraListener())
                            .setNegativeButton("Cancel", new LegacyFinishListener());
                    b.create().show();
                } else {
                    new AlertDialog.Builder(FilterActivity.this, R.style.AppTheme_Dialog)
                            .setMessage("Rear Camera doesn't support Effects, Switch to Front Camera.")
                            .setPositiveButton("OK", switchListener)
                            .setNegativeButton("Cancel", finishListener)
                            .setCancelable(false)
                            .create().show();
                }
            }

            return sizePair;
        }

        /**
         * Called from onPause; cameraId is kept, so resumePreview reopens the same camera.
         */
        public void pausePreview() {
            releaseCamera();
        }

        public void resumePreview() {
            setUpCamera(this.cameraId);
        }

        public void switchCamera() {
            releaseCamera();
            
            // With two cameras the id alternates 1, 0, 1, and with one camera the same id is
            // reopened.
            cameraId = (cameraId + 1) % cameraInfoHelper.getCameraCount();
            setUpCamera(cameraId);
        }

        /**
         * FinishListener and LegacyFinishListener behave alike, as do the two switch listeners;
         * the Legacy ones serve the pre-Honeycomb dialog.
         */
        public class FinishListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FilterActivity.this.finish();
            }
        }

        public class LegacyFinishListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FilterActivity.this.finish();
            }
        }

        public class LegacySwitchCameraListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switchCamera();
            }
        }

        public class SwitchCameraListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switchCamera();
            }
        }
    }

    public class FlashToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            // Cycles auto, on, off and back to auto; an unknown value stays as it is. The label
            // and the camera parameters are refreshed afterwards.
            if (FilterActivity.this.flashMode.equalsIgnoreCase("auto")) {
                FilterActivity.this.flashMode = "on";
            } else if (FilterActivity.this.flashMode.equalsIgnoreCase("on")) {
                FilterActivity.this.flashMode = "off";
            } else if (FilterActivity.this.flashMode.equalsIgnoreCase("off")) {
                FilterActivity.this.flashMode = "auto";
            }
            FilterActivity.this.cameraController.updateFlashIcon();
            FilterActivity.this.cameraController.selectSizePair(FilterActivity.this.cameraController.cameraId);
        }
    }

    /**
     * Writes the JPEG to a temporary file, decodes it into capturedBitmap and saves that through
     * GPUImage. It then deletes the temporary file and restarts the preview and the capture button.
     * A failed write ends the capture in captureFailed.
     */
    public class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] bytes, final Camera camera) {
            // Without a file, the capture ends here.
            final File pictureFile = FilterActivity.getOutputMediaFile(1);
            if (pictureFile == null) {
                captureFailed(camera, "Can't create the folder for the picture");
                return;
            }
            // Each failure path calls captureFailed and returns, so decoding and saving run only
            // after the write has finished.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(bytes);
            } catch (FileNotFoundException e) {
                captureFailed(camera, "File not found: " + e.getMessage());
                return;
            } catch (IOException e) {
                captureFailed(camera, "Error accessing file: " + e.getMessage());
                return;
            }
            capturedBitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
            final GLSurfaceView surfaceView = (GLSurfaceView) FilterActivity.this.findViewById(R.id.surfaceView);
            // Rendering switches to on-request while the save runs and goes back to continuous in
            // onPictureSaved.
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // The saved name appends ".jpg" to this one, so 12345 is saved as 12345.jpg.
            capturedFileName = String.valueOf(System.currentTimeMillis());
            gpuImage.saveToPictures(capturedBitmap, FilterActivity.this.getResources().getString(R.string.app_name),capturedFileName + ".jpg", new GPUImage.OnPictureSavedListener() {
                @Override
                public void onPictureSaved(Uri uri) {
                    pictureFile.delete();
                    // takePicture stops the preview, so it is restarted only once the save has
                    // reported back, and only if onPause has not released the camera meanwhile.
                    if (camera == FilterActivity.this.cameraController.camera) {
                        camera.startPreview();
                    }
                    surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                    FilterActivity.this.findViewById(R.id.button_capture).setEnabled(true);
                    // ShareActivity gets the extra "key" set to 2 here; GalleryActivity passes 1.
                    Intent intent = new Intent(FilterActivity.this, ShareActivity.class);
                                intent.putExtra("key", 2);
                                startActivity(intent);
                    Toast.makeText(FilterActivity.this, "Image Captured..", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Copies the camera sizes into CameraSize values. pictureSize stays null when none is given,
     * and findBestSizePair and selectSizePair both check for that.
     */
    public class SizePair {
        public CameraSize previewSize;
        public CameraSize pictureSize;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            this.previewSize = new CameraSize(previewSize.width, previewSize.height);
            if (pictureSize != null) {
                this.pictureSize = new CameraSize(pictureSize.width, pictureSize.height);
            }
        }

        public CameraSize getPictureSize() {
            return pictureSize;
        }

        public CameraSize getPreviewSize() {
            return previewSize;
        }

        @Override
        public String toString() {
            return "SizePair{" +
                    "mPreview=" + previewSize +
                    ", mPicture=" + pictureSize +
                    '}';
        }
    }

    /**
     * Posted through a Handler in onCreate, so it runs after onCreate has returned and clears the
     * toolbar title then.
     */
    public class TitleRunnable implements Runnable {
        @Override
        public void run() {
            FilterActivity.this.toolbar.setTitle("");
        }
    }

    // Timestamped file in Pictures/MyCameraApp; type 1 is an image, type 2 a video
    public static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Returns null when the folder is missing and cannot be created, and PictureTakenCallback
        // treats that as a failed capture.
        if ((!mediaStorageDir.exists()) && (!mediaStorageDir.mkdirs())) {
            return null;
        }
        // The timestamp has one-second resolution, so two files created in the same second get the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1) {
            File imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            return imageFile;
        }
        if (type == 2) {
            File videoFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            return videoFile;
        }
        // Any type other than 1 or 2 gives null.
        return null;
    }


    public final void setupFilterList() {
        LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        localLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView localRecyclerView = (RecyclerView) findViewById(R.id.filter_listView);
        localRecyclerView.setLayoutManager(localLinearLayoutManager);
        // The adapter is given this activity along with the filters from GPUOtherFilterTools,
        // shown in a horizontal strip.
        FilterListAdapter localFilterListAdapter = new FilterListAdapter(this, GPUOtherFilterTools.createFilterList());
        localRecyclerView.setAdapter(localFilterListAdapter);
    }

    /**
     * Front camera: jpegRotation = (sensor + display) % 360 and the preview gets 360 - jpegRotation.
     * Back camera: jpegRotation = (sensor - display + 360) % 360. For a front sensor of 270 with
     * display rotation 0, jpegRotation is 270 and the preview is set to 90. orientationIndex stores
     * jpegRotation / 90.
     */
    public final void applyCameraRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        int degrees = 0;
        // The display rotation constant is mapped to degrees; an unexpected value leaves degrees
        // at 0.
        int rotation = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int jpegRotation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            jpegRotation = (cameraInfo.orientation + degrees) % 360;
            this.orientationIndex = (jpegRotation / 90);
            camera.setDisplayOrientation(360 - jpegRotation);
            parameters.setRotation(jpegRotation);
            return;
        }
        jpegRotation = (cameraInfo.orientation - degrees + 360) % 360;
        this.orientationIndex = (jpegRotation / 90);
        camera.setDisplayOrientation(jpegRotation);
        parameters.setRotation(jpegRotation);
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
     * Every capture sets rotation 90, except that on the matched model only camera 1 does. Other
     * ids on that model keep the rotation set earlier by applyCameraRotation.
     */
    public final void takePictureNow() {
        Camera.Parameters localParameters = this.cameraController.camera.getParameters();
        if ((!Build.MODEL.equalsIgnoreCase("Nexus 5X")) || (this.cameraController.cameraId == 1)) {
            localParameters.setRotation(90);
        }
        this.cameraController.camera.setParameters(localParameters);
        // The supported picture sizes are only logged here and do not affect the capture.
        Iterator<Camera.Size> localIterator = this.cameraController.camera.getParameters().getSupportedPictureSizes().iterator();
        while (localIterator.hasNext()) {
            Camera.Size localSize = localIterator.next();
            Log.i("ASDF", "Supported: " + localSize.width + "x" + localSize.height);
        }
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        this.cameraController.camera.takePicture(null, null, FilterActivity.this.new PictureTakenCallback());
    }

    public void setFilter(GPUImageFilter gpuFilter) {
        // The filter is replaced only when none is set or the new one is of a different class. A
        // filter of the same class is ignored even if its settings differ, and null never replaces
        // an existing filter.
        if ((this.currentFilter == null) || ((gpuFilter != null) && (!this.currentFilter.getClass().equals(gpuFilter.getClass()))))
        {
            this.currentFilter = gpuFilter;
            this.gpuImage.setFilter(this.currentFilter);
        }
    }

    /**
     * Only the switch and capture buttons are handled, and capture falls through the switch.
     * Capture disables its button until the photo is saved or the capture fails.
     */
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case R.id.img_switch_camera:
                this.cameraController.switchCamera();
                return;
            case R.id.button_capture:
        }

        // This reads back the focus mode that selectSizePair chose.
        if (this.cameraController.camera.getParameters().getFocusMode().equals("continuous-picture")) {
            takePictureNow();
        } else {
            this.cameraController.camera.autoFocus(new AutoFocusHandler());
        }
        // Disabled after the shot has started; captureFailed or the save callback in
        // PictureTakenCallback enables it again.
        findViewById(R.id.button_capture).setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        if (savedInstanceState == null) {
            this.flashMode = CameraSettings.getDefaultFlashMode(getApplicationContext());
        } else {
            // Reads the key that onSaveInstanceState writes.
            this.flashMode = savedInstanceState.getString("flash_mode");
        }
        this.toolbar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.mipmap.ic_back);
        this.toolbar.setNavigationOnClickListener(new BackClickListener());
        new Handler().post(new TitleRunnable());
        findViewById(R.id.button_capture).setOnClickListener(this);

        (gpuImage = new GPUImage(this)).setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
        // Must come before the CameraController below, whose cameraId initializer calls this
        // helper.
        this.cameraInfoHelper = new CameraInfoHelper(this);
        this.cameraController = new CameraController();
        View switchCameraView = findViewById(R.id.img_switch_camera);
        switchCameraView.setOnClickListener(this);
        // The switch button is hidden unless the device has both a back and a front camera.
        if ((!this.cameraInfoHelper.hasBackCamera()) || (!this.cameraInfoHelper.hasFrontCamera())) {
            switchCameraView.setVisibility(View.GONE);
        }
        View flashView = findViewById(R.id.flash);
        if (flashView != null) {
            flashView.setOnClickListener(new FlashToggleListener());
        }
        // Shows the starting flash mode; no camera is open until onResume.
        this.cameraController.updateFlashIcon();
        setupFilterList();
    }

    @Override
    public void onPause() {
        // The camera is released before the superclass pause runs.
        this.cameraController.pausePreview();
        super.onPause();
    }

    @Override
    public void onResume() {
        // barHeight is refreshed first because resumePreview subtracts it when choosing the
        // preview size.
        onWindowFocusChanged(true);
        super.onResume();
        this.cameraController.resumePreview();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("flash_mode", this.flashMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        super.onWindowFocusChanged(paramBoolean);
        // Read again on every focus change and from onResume.
        this.barHeight = findViewById(R.id.bar).getHeight();
    }
}
