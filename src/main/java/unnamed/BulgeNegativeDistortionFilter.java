/*
 * Only pixels within radius 0.25 of the centre point, in 0-to-1 texture coordinates, are
 * displaced; the context argument is not read.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;

/**
 * The bulge turned inward: GPUImage's bulge about the centre with a negative scale pinches the
 * middle of the image.
 */
public class BulgeNegativeDistortionFilter extends GPUImageBulgeDistortionFilter {

    public BulgeNegativeDistortionFilter(Context context) {
        super(0.25f, -0.5f, new PointF(0.5f, 0.5f));
    }
}
