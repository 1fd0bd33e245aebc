package host;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU that GPUImage renders an image on: there is no GPU (nor EGL) under
 * Robolectric, where the real render waits for ever. This one hands back the image that it was
 * given, unfiltered: the effects are the GPU's work, which the stand-in doesn't do.
 */
@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGpu {

    @Implementation
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // The same Bitmap object comes back, not a new one as GPUImage renders. Recycling the
        // result recycles the input too.
        return bitmap;
    }
}
