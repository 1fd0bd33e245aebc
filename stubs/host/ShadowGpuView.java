package host;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for reading a GPUImageView's rendered frame back from the GPU (see ShadowGpu): the
 * capture is the view's current image, through the same GPU stand-in.
 */
@Implements(value = GPUImageView.class, isInAndroidSdk = false)
public class ShadowGpuView extends ShadowViewGroup {
    @RealObject
    GPUImageView view;

    @Implementation
    public Bitmap capture() {
        // The result has the image's own size. GPUImageView's capture gives the view's displayed
        // size.
        return view.getGPUImage().getBitmapWithFilterApplied();
    }
}
