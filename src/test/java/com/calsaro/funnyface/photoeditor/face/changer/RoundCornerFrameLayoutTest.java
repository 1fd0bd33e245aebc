/*
 * Builds the share screen and takes the frame that holds its final image. The test then checks
 * that drawing the frame clips the child to a rounded rectangle: red at the centre and at the edge
 * midpoints, transparent at the corners.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.calsaro.funnyface.photoeditor.face.changer.view.RoundCornerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerFrameLayoutTest {

    @Test
    public void theShareLayoutsFrameClipsItsChildToItsRoundedCorners() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView child = share.findViewById(R.id.finalimg);
        RoundCornerFrameLayout frame = (RoundCornerFrameLayout) child.getParent();
        // The radius is expected to be 16 dp in pixels, for example 16 at density 1 or 32 at
        // density 2, within 0.01.
        assertEquals(16 * share.getResources().getDisplayMetrics().density, frame.cornerRadius, 0.01f);

        child.setBackgroundColor(Color.RED);
        // Measuring and laying out by hand at 200 by 100 makes the probed pixel positions
        // independent of the screen's own layout.
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
        assertEquals(Color.RED, bitmap.getPixel(100, 0));
        assertEquals(Color.RED, bitmap.getPixel(0, 50));
        // A pixel in the very corner lies outside the radius arc. Points such as (100, 0) and (0,
        // 50) lie on the straight edges, so they stay red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(199, 99));
    }
}
