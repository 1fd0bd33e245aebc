package host;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Stand-in for the device's graphics hardware as the system reports it: a device with OpenGL ES
 * 2.0, which GPUImage asks for before it starts. Robolectric's own device reports no GLES version.
 */
@Implements(ActivityManager.class)
public class ShadowGlesDevice extends ShadowActivityManager {
    public static final int GLES_2 = 0x20000;

    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo info = new ConfigurationInfo();
        // Every other field of the returned info stays at its default, where Android fills them
        // from the real device.
        info.reqGlEsVersion = GLES_2;
        return info;
    }
}
