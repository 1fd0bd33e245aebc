/*
 * Two Robolectric tests, one for MyCreationActivity and one for ShareActivity. The first checks
 * the read-storage request and the grid of saved pictures, reached from the dashboard as a user
 * would. The second checks the share screen's preview and what each button starts or toasts. Both
 * put JPEGs from Screens.picture into the folder that Screens.savedFolder names.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyCreationAndShareTest {

    @Test
    public void myCreationListsTheSavedImagesNewestFirstAndHidesAnEmptyGrid() throws Exception {
        // setup() runs the screen through resume. Without READ_EXTERNAL_STORAGE the screen asks
        // for it, and the shadow records the request instead of showing a dialog.
        ActivityController<MyCreationActivity> asking = Robolectric.buildActivity(MyCreationActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Refused for good ("don't ask again"): neither the answer nor the resume that follows asks again.
        asking.get().onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        asking.pause().resume();
        // assertSame holds only if no new request was recorded, since a new request would be a
        // different PermissionsRequest object.
        assertSame(asked, shadowOf(asking.get()).getLastRequestedPermission());
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fresh screen, with the permission granted but the folder not yet filled, must hide its
        // grid.
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.INVISIBLE, empty.gridView.getVisibility());

        File folder = Screens.savedFolder();
        folder.mkdirs();
        // The doubled extension and the notes.txt file test which names the screen accepts. Both
        // JPEG names must count and the text file must not, which gives the count of 2.
        File older = new File(folder, "1700000000000.jpg.jpg");
        // newer has both the larger number in its name and the later copy, so the expected order
        // holds whether the screen sorts by name or by modification time.
        File newer = new File(folder, "1700000005000.jpg");
        Files.copy(Screens.picture(40, 30).toPath(), older.toPath());
        Files.copy(Screens.picture(40, 30).toPath(), newer.toPath());
        new File(folder, "notes.txt").createNewFile();
        MyCreationActivity creation = Screens.tap(Screens.dashboard(), R.id.mycreation);
        GridView grid = creation.gridView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
        // The back view must finish the screen rather than start another.
        creation.findViewById(R.id.back).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void shareShowsTheImageAndSendsItOrToastsForAnAbsentApp() throws Exception {
        File folder = Screens.savedFolder();
        folder.mkdirs();
        // The static name is set before the screen is built, because the screen built with extra
        // key 1 is expected to resolve its file from it in the saved folder.
        GalleryActivity.savedFileName = "1700000000000.jpg";
        File saved = new File(folder, GalleryActivity.savedFileName);
        Files.copy(Screens.picture(40, 30).toPath(), saved.toPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("key", 1)).setup().get();
        assertEquals(saved, share.sharedFile);
        ImageView preview = share.findViewById(R.id.finalimg);
        // The preview loads off the main thread, so the test polls until the ImageView has a
        // drawable.
        Screens.await(() -> preview.getDrawable() != null);

        // With activity checks on, an intent that nothing resolves fails as it would on a device.
        // The iv_whatsapp click must then end in the toast.
        shadowOf(App.getInstance()).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.ShareHandler");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter sendImage = new IntentFilter(Intent.ACTION_SEND, "image/*");
        sendImage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(instagram, sendImage);
        share.findViewById(R.id.iv_instagram).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A FileProvider content Uri: the app's provider authority, the path name pictures for the
        // public Pictures folder, and the space in the folder name escaped as %20.
        assertEquals("content://com.calsaro.funnyface.photoeditor.face.changer.provider/pictures/Funny%20Camera/1700000000000.jpg", image.toString());
        // Opening the stream shows that the provider maps the Uri back to the saved file. This
        // needs Pictures to lie inside external storage.
        assertNotNull(share.getContentResolver().openInputStream(image));

        // With checks off, the chooser intent is recorded however it would resolve.
        shadowOf(App.getInstance()).checkActivities(false);
        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, more.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(more.getStringExtra(Intent.EXTRA_TEXT).startsWith("Funny Camera Create By : "));

        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // Other flags may be set as well, so only the CLEAR_TOP bit is tested.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        share.findViewById(R.id.ic_back).performClick();
        assertTrue(share.isFinishing());
    }
}
