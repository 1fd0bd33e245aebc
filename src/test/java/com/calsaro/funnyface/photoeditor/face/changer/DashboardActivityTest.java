/*
 * Robolectric test that opens each dashboard tile in turn and checks which screen starts and that
 * it stays open. It also checks the action bar's title setting and the empty ad container, and
 * ends by confirming that the back key finishes the dashboard.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;

import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void eachTileOpensItsScreenWhileTheAdsFailAndBackLeaves() throws Exception {
        Screens.backAndFrontCameras();
        DashboardActivity dashboard = Screens.dashboard();
        // The display options must have the show-title bit cleared, so no title appears in the
        // action bar.
        assertEquals(0, dashboard.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        int[] tiles = {R.id.linearLayoutCamera, R.id.linearLayoutGallery, R.id.linearLayoutFilters, R.id.mycreation};
        Class<?>[] screens = {CameraActivity.class, GalleryActivity.class, FilterActivity.class, MyCreationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = Screens.tap(dashboard, tiles[i]);
            // Idling the main looper for a second lets posted and delayed work of the new screen
            // run before it is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
        // An ad container with no children shows that no ad view was added.
        assertEquals(0, ((NativeAdLayout) dashboard.findViewById(R.id.native_ad_container)).getChildCount());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
