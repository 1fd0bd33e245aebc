package host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Stand-in for the device's shared storage, laid out as on a phone: the public folders (Pictures,
 * ...) stand inside the external storage directory. Robolectric's own keeps them in two unrelated
 * temporary folders, so a FileProvider's external-path can't reach Pictures there.
 */
@Implements(Environment.class)
public class ShadowStorage extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStorageDirectory() {
        return getExternalStoragePublicDirectory(null);
    }
}
