/*
 * Chains GPUImage filters in a group, each taking the previous one's output; subclasses only
 * choose the seven numbers.
 */
package unnamed;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * A photo look made of GPUImage's own filters, in this order: a colour tint (each channel scaled),
 * a brightness lift, contrast, saturation, and optionally a dark vignette.
 */
public class LookFilter extends GPUImageFilterGroup {

    public LookFilter(float red, float green, float blue, float brightness, float contrast,
                      float saturation, boolean vignette) {
        // A diagonal matrix at intensity 1.0 multiplies each channel by its factor and keeps
        // alpha; for example, red 1.2 turns 0.5 into 0.6.
        addFilter(new GPUImageColorMatrixFilter(1.0f, new float[]{
                red, 0.0f, 0.0f, 0.0f,
                0.0f, green, 0.0f, 0.0f,
                0.0f, 0.0f, blue, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        }));
        // Continuing the example, brightness 0.08 adds to the channel (0.68), and contrast 0.85
        // scales about mid-grey: (0.68-0.5)*0.85+0.5 = 0.653.
        addFilter(new GPUImageBrightnessFilter(brightness));
        addFilter(new GPUImageContrastFilter(contrast));
        // Saturation 1.0 leaves colour unchanged and 0.0 gives greyscale.
        addFilter(new GPUImageSaturationFilter(saturation));
        if (vignette) {
            // A black vignette centred at (0.5, 0.5) that starts darkening at 0.3 and is full by
            // 0.75.
            addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
        }
    }
}
