/*
 * Robolectric tests for GalleryActivity check that the screen asks for an image on start and shows
 * the picked one with a chosen effect. They also cover saving and sharing that image, switching to
 * the camera, and closing when the pick is cancelled.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.StretchDistortionFilter;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void pickedImageShowsTakesAnEffectAndShareSavesIt() throws Exception {
        GalleryActivity gallery = Screens.tap(Screens.dashboard(), R.id.linearLayoutGallery);
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The pick is answered with a file Uri for a 64x48 picture; loading is asynchronous, so
        // the test waits for a filtered bitmap.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Screens.picture(64, 48))));
        Screens.await(() -> gallery.gpuImageView.getGPUImage().getBitmapWithFilterApplied() != null);
        Bitmap shown = gallery.gpuImageView.getGPUImage().getBitmapWithFilterApplied();

        // Item 3 of the gallery's list is expected to be the stretch filter.
        Screens.tapFilter(gallery, 3);
        assertTrue(gallery.currentFilter instanceof StretchDistortionFilter);

        gallery.findViewById(R.id.button_share).performClick();
        // The toast comes at once but the file appears later, hence the wait; the share screen
        // then gets 1 under "key" and the saved file.
        assertEquals("Image Saved..", ShadowToast.getTextOfLatestToast());
        File saved = new File(Screens.savedFolder(), GalleryActivity.savedFileName);
        Screens.await(saved::exists);
        ShareActivity share = Screens.next(gallery);
        assertEquals(1, share.getIntent().getIntExtra("key", -1));
        assertEquals(saved, share.sharedFile);
        Screens.await(() -> BitmapFactory.decodeFile(saved.getPath()) != null);
        // The saved image keeps the width of the bitmap that was shown.
        assertEquals(shown.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // The camera button hands over to CameraActivity and finishes the gallery.
        gallery.findViewById(R.id.imageViewCamera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aCancelledPickClosesTheScreenAndTheAlbumButtonPicksAgain() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        // The album button starts a second pick while the first is still open; cancelling the
        // first with no data finishes the screen.
        gallery.findViewById(R.id.btn_camera_album).performClick();
        assertNotNull(shadowOf(gallery).getNextStartedActivityForResult());
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(gallery.isFinishing());
    }
}
