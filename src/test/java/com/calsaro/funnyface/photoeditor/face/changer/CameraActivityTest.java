/*
 * Robolectric tests drive CameraActivity through its views against shadowed cameras. They cover
 * filter picking and capture into ShareActivity, the flash button's cycle, switching with two, one
 * or no cameras, and pairing preview sizes with picture sizes. The capture test sets the
 * camera.picture property, which the @After method clears so the path does not carry into a later
 * test.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraActivityTest {

    @After
    public void forgetPicture() {
        System.clearProperty("camera.picture");
    }

    @Test
    public void effectTapSetsFilterAndCaptureOpensShare() throws Exception {
        Screens.backAndFrontCameras();
        System.setProperty("camera.picture", Screens.picture(96, 64).getPath());
        CameraActivity camera = Screens.tap(Screens.dashboard(), R.id.linearLayoutCamera);
        // Item 4 of the camera's filter list is expected to be the swirl.
        Screens.tapFilter(camera, 4);
        assertTrue(camera.filter instanceof GPUImageSwirlFilter);

        ShareActivity share = Screens.capture(camera, camera.cameraController.camera);
        assertEquals("Image Captured..", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.findViewById(R.id.button_capture).isEnabled());
        File saved = new File(Screens.savedFolder(), CameraActivity.capturedFileName + ".jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the type and size without allocating pixels; the JPEG must
        // keep the 96x64 size of the picture set above.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals("image/jpeg 96x64", bounds.outMimeType + " " + bounds.outWidth + "x" + bounds.outHeight);
        // The camera screen passes 0 under "key"; the gallery and filter screens pass 1 and 2 in
        // their tests.
        assertEquals(0, share.getIntent().getIntExtra("key", -1));
        assertEquals(saved, share.sharedFile);
        // The final image view is filled asynchronously, so the test waits for a drawable instead
        // of checking at once.
        Screens.await(() -> ((ImageView) share.findViewById(R.id.finalimg)).getDrawable() != null);
    }

    @Test
    public void flashCyclesAutoOnOffAndHidesWhenTheCameraLacksIt() {
        Screens.backAndFrontCameras();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        View flash = camera.findViewById(R.id.flash);
        TextView label = camera.findViewById(R.id.auto_flash_icon);
        assertEquals("Auto", label.getText().toString());
        // Each click advances Auto, On, Off and back to Auto, and the camera's flash mode follows
        // in lower case.
        for (String mode : new String[]{"On", "Off", "Auto"}) {
            flash.performClick();
            assertEquals(mode, label.getText().toString());
            assertEquals(mode.toLowerCase(), camera.cameraController.camera.getParameters().getFlashMode());
            assertEquals(View.VISIBLE, flash.getVisibility());
        }
        // Removing the supported-modes key from the parameter object makes the camera look
        // flashless. The next click then hides the button as INVISIBLE, keeping its space, rather
        // than GONE.
        camera.cameraController.camera.getParameters().remove("flash-mode-values");
        flash.performClick();
        assertEquals(View.INVISIBLE, flash.getVisibility());
    }

    @Test
    public void switchGoesToTheNextCameraAndIsHiddenWithoutBothFacingsAndNoCameraClosesTheScreen() {
        Screens.backAndFrontCameras();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        View switchCamera = camera.findViewById(R.id.img_switch_camera);
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        // With two cameras, the clicks alternate between ids 0 and 1.
        switchCamera.performClick();
        assertEquals(0, camera.cameraController.cameraId);
        switchCamera.performClick();
        assertEquals(1, camera.cameraController.cameraId);

        // Rebuilding the screen with only one back camera hides the switch button altogether and
        // still opens camera 0.
        ShadowCamera.clearCameraInfo();
        Screens.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals(View.GONE, camera.findViewById(R.id.img_switch_camera).getVisibility());
        assertEquals(0, camera.cameraController.cameraId);
        assertNotNull(camera.cameraController.camera);

        // With no cameras, the screen toasts and finishes during setup; pausing it afterwards must
        // still run without throwing.
        ShadowCamera.clearCameraInfo();
        ActivityController<CameraActivity> none = Robolectric.buildActivity(CameraActivity.class).setup();
        assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(none.get().isFinishing());
        none.pause();
    }

    @Test
    public void sizePairsMatchRatiosFallBackWithoutPictureAndTheClosestPreviewWins() {
        Screens.backAndFrontCameras();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera device = camera.cameraController.camera;
        Camera.Parameters parameters = device.getParameters();
        // The previews are 16:9 and 4:3 and the pictures 4:3 and 16:9. Each preview is paired with
        // the picture of the same ratio: 1280x720 with 1920x1080, and 640x480 with 1600x1200.
        parameters.set("preview-size-values", "1280x720,640x480");
        parameters.set("picture-size-values", "1600x1200,1920x1080");
        assertEquals("[SizePair{mPreview=1280x720, mPicture=1920x1080}, SizePair{mPreview=640x480, mPicture=1600x1200}]",
                camera.cameraController.getSizePairs(device).toString());
        // 640x480 is nearer 700x500 in both width and height, while 1280x720 is nearer 1080x800.
        assertEquals("640x480", camera.cameraController.findBestSizePair(device, 700, 500, 1).getPreview().toString());
        assertEquals("1280x720", camera.cameraController.findBestSizePair(device, 1080, 800, 1).getPreview().toString());

        // A lone 1:1 picture size matches neither ratio, so every preview is kept with a null
        // picture.
        parameters.set("picture-size-values", "1000x1000");
        assertEquals("[SizePair{mPreview=1280x720, mPicture=null}, SizePair{mPreview=640x480, mPicture=null}]",
                camera.cameraController.getSizePairs(device).toString());
        assertNull(camera.cameraController.findBestSizePair(device, 700, 500, 0).getPicture());
        String picture = parameters.get("picture-size");
        // A flash click makes the screen apply parameters again; with a null picture in the chosen
        // pair, picture-size is expected to stay as it was.
        camera.findViewById(R.id.flash).performClick();
        assertEquals(picture, device.getParameters().get("picture-size"));
    }
}
