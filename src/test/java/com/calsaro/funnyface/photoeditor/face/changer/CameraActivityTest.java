package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void effectTapSetsFilterAndCaptureOpensShare() throws Exception {
        Screens.backAndFrontCameras();
        CameraActivity camera = Screens.tap(Screens.dashboard(), R.id.linearLayoutCamera);
        RecyclerView list = camera.findViewById(R.id.filter_listView);
        Screens.await(() -> list.getChildCount() > 4);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(camera.filter instanceof GPUImageSwirlFilter);

        camera.findViewById(R.id.button_capture).performClick();
        shadowOf(camera.cameraController.camera).invokeAutoFocusCallback(true, camera.cameraController.camera);
        File saved = new File(Screens.savedFolder(), CameraActivity.capturedFileName + ".jpg");
        Screens.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals("Image Captured..", ShadowToast.getTextOfLatestToast());
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
        ShareActivity share = Screens.next(camera);
        assertEquals(0, share.getIntent().getIntExtra("key", -1));
        assertEquals(saved, share.sharedFile);
    }
}
