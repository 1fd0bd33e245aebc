package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the camera's sensor: a taken picture reaches the JPEG callback as a real JPEG. It
 * is the file that the system property camera.picture names, when a run or a test sets it, else a
 * plain grey picture of the camera's picture size. As on a device, a camera id that the device
 * lacks can't be opened, and a released camera can't be started. The rest is Robolectric's
 * ShadowCamera.
 */
@Implements(Camera.class)
@SuppressWarnings("deprecation")
public class ShadowCameraSensor extends ShadowCamera {
    public static final String PICTURE_PROPERTY = "camera.picture";

    @RealObject
    Camera camera;

    @Implementation
    protected static Camera open(int id) {
        if (id < 0 || id >= getNumberOfCameras()) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open(id);
    }

    @Implementation
    @Override
    protected void startPreview() {
        if (isReleased()) {
            throw new RuntimeException("Camera is being used after Camera.release() was called");
        }
        super.startPreview();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            // The JPEG callback runs inside takePicture, before it returns. On Android it arrives
            // later, through the camera's event handler.
            jpeg.onPictureTaken(picture(), camera);
        }
    }

    public byte[] picture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        try {
            if (path != null) {
                return Files.readAllBytes(Paths.get(path));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the picture " + path, e);
        }
        Camera.Size size = getParameters().getPictureSize();
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
