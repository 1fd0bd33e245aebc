/*
 * Returns a fixed platform flash-mode constant; the context argument is not read, so every screen
 * starts with the same mode.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;

/**
 * Settings that a camera screen starts with.
 */
@SuppressWarnings("deprecation")
public class CameraSettings {

    /**
     * The flash mode of a freshly opened camera screen: auto.
     */
    public static String getDefaultFlashMode(Context context) {
        return Camera.Parameters.FLASH_MODE_AUTO;
    }
}
