package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the system's media scanner: each scanned file is reported back at once with its
 * Uri. Robolectric's own scanner never calls back.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        if (callback == null) {
            return;
        }
        for (String path : paths) {
            // Calls back on the caller's thread before scanFile returns, with a file Uri. Android
            // calls back later with a MediaStore content Uri. The context and mimeTypes arguments
            // are ignored.
            callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }
}
