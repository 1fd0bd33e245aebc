/*
 * Robolectric tests for FilterActivity cover picking Inkwell and capturing through to
 * ShareActivity, a capture whose save folder cannot be created, and a pause while a save is under
 * way. Others open the screen with a single camera or none, and check that GPUOtherFilterTools'
 * type list and factory agree. The camera.picture property set for a capture is cleared after
 * every test.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;

import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUOtherFilterTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.InkwellFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @After
    public void forgetPicture() {
        System.clearProperty("camera.picture");
    }

    @Test
    public void inkwellTapSetsItsFilterAndCaptureOpensShareWithThePhoto() throws Exception {
        Screens.backAndFrontCameras();
        System.setProperty("camera.picture", Screens.picture(80, 60).getPath());
        FilterActivity filters = Screens.tap(Screens.dashboard(), R.id.linearLayoutFilters);
        // Passing the enum ordinal relies on the list following enum order, which the last test
        // checks.
        Screens.tapFilter(filters, GPUOtherFilterTools.FilterType.I_INKWELL.ordinal());
        assertTrue(filters.currentFilter instanceof InkwellFilter);

        ShareActivity share = Screens.capture(filters, filters.cameraController.camera);
        // The filter screen passes 2 under "key", and the capture button is enabled again once the
        // save ends.
        assertEquals(2, share.getIntent().getIntExtra("key", -1));
        assertTrue(filters.findViewById(R.id.button_capture).isEnabled());
        assertEquals(new File(Screens.savedFolder(), FilterActivity.capturedFileName + ".jpg"), share.sharedFile);
        Bitmap saved = BitmapFactory.decodeFile(share.sharedFile.getPath());
        assertEquals("80x60", saved.getWidth() + "x" + saved.getHeight());
        // (40, 30) is the centre of the 80x60 image; its red value must stay above 200.
        assertTrue(Color.red(saved.getPixel(40, 30)) > 200);
    }

    @Test
    public void aFailedWriteSaysWhyAndACameraReleasedDuringTheSaveIsNotStarted() throws Exception {
        Screens.backAndFrontCameras();
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class).setup();
        FilterActivity filters = controller.get();
        // Kept so the shadow's autofocus callback is fired on the camera opened at setup.
        Camera held = filters.cameraController.camera;
        // A plain file where the folder of the temporary JPEG belongs.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        // The test completes each capture by reporting a successful autofocus through the shadow.
        filters.findViewById(R.id.button_capture).performClick();
        shadowOf(held).invokeAutoFocusCallback(true, held);
        // Writing under a plain file fails, and the screen reports it in a toast, re-enables
        // capture and starts nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File not found: "));
        assertTrue(filters.findViewById(R.id.button_capture).isEnabled());
        assertNull(shadowOf(filters).peekNextStartedActivity());

        // With the blocking file gone, the second capture is paused mid-save; the share screen
        // must still be started, and capture is enabled again after resume.
        folder.delete();
        filters.findViewById(R.id.button_capture).performClick();
        shadowOf(held).invokeAutoFocusCallback(true, held);
        controller.pause();
        Screens.await(() -> shadowOf(filters).peekNextStartedActivity() != null);
        controller.resume();
        assertTrue(filters.findViewById(R.id.button_capture).isEnabled());
    }

    @Test
    public void aSingleCameraOpensWithoutMatchingPictureSizesAndNoCameraClosesTheScreen() {
        // Only one back camera exists, so the screen must settle on id 0.
        ShadowCamera.clearCameraInfo();
        Screens.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class).setup().get();
        assertEquals(0, filters.cameraController.cameraId);
        Camera.Parameters parameters = filters.cameraController.camera.getParameters();
        String sizes = parameters.get("picture-size-values");
        // A lone 1000x1000 picture size leaves no matching picture size. The flash click applies
        // parameters in that state and must not throw, and then the original list is put back.
        parameters.set("picture-size-values", "1000x1000");
        filters.findViewById(R.id.flash).performClick();
        parameters.set("picture-size-values", sizes);

        ShadowCamera.clearCameraInfo();
        // With no cameras, setup ends with the toast and the screen finishing; a later pause must
        // still complete.
        ActivityController<FilterActivity> none = Robolectric.buildActivity(FilterActivity.class).setup();
        assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(none.get().isFinishing());
        none.pause();
    }

    @Test
    public void everyTypeHasItsOwnFilterClassAndItsIconInTheList() {
        Set<Class<?>> classes = new HashSet<>();
        Set<Integer> icons = new HashSet<>();
        List<GPUOtherFilterTools.OtherFilterItem> list = GPUOtherFilterTools.createFilterList();
        GPUOtherFilterTools.FilterType[] types = GPUOtherFilterTools.FilterType.values();
        assertEquals(types.length, list.size());
        for (int i = 0; i < types.length; i++) {
            classes.add(GPUOtherFilterTools.createFilter(RuntimeEnvironment.getApplication(), types[i]).getClass());
            assertEquals(types[i], list.get(i).getType());
            // Only the first entry starts selected.
            assertEquals(i == 0, list.get(i).isSelected());
            icons.add(list.get(i).getResourceId());
        }
        // Sets drop duplicates, so their sizes equal the type count only when every type builds
        // its own filter class and has its own icon.
        assertEquals(types.length, classes.size());
        assertEquals(types.length, icons.size());
        assertEquals(R.mipmap.effect38, list.get(0).getResourceId());
    }
}
