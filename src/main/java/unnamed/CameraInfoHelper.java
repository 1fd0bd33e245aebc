/*
 * Wraps the deprecated android.hardware.Camera static calls for counting cameras, checking for a
 * facing, opening a camera by id and reading its facing and sensor orientation.
 * getDisplayOrientation combines that sensor orientation with the window's current rotation to
 * give the value a preview display needs. Camera info is read afresh on every call, so the helper
 * keeps no state between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Finds the device's cameras, opens them and works out how their preview must be rotated.
 */
@SuppressWarnings("deprecation")
public class CameraInfoHelper {
    /**
     * The cameras are the system's, so the context that callers hand in is not needed.
     */
    public CameraInfoHelper(Context context) {
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Scans ids 0 to count-1 and stops at the first camera with the given facing; with no cameras
     * the loop never runs and the result is false.
     */
    public final boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < getCameraCount(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    public Camera openCamera(int id) {
        return Camera.open(id);
    }

    /**
     * Copies only facing and orientation into the caller's object, overwriting whatever it held.
     */
    public void fillCameraFacingInfo(int cameraId, CameraFacingInfo facingInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        facingInfo.facing = info.facing;
        facingInfo.orientation = info.orientation;
    }

    /**
     * The clockwise rotation, in degrees, that shows the camera's preview upright on the activity's
     * display. A front camera's preview is mirrored, so its rotation is counted the other way.
     */
    public int getDisplayOrientation(Activity activity, int cameraId) {
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        CameraFacingInfo info = new CameraFacingInfo();
        fillCameraFacingInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor 270 with the display rotated 90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0; the outer modulo turns 360 into 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back example: sensor 90 with the display rotated 270 gives (90-270+360)%360 = 180;
        // adding 360 keeps the operand non-negative before the modulo.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Which way a camera faces (Camera.CameraInfo.CAMERA_FACING_*) and its sensor's orientation.
     */
    public static class CameraFacingInfo {
        public int facing;
        public int orientation;
    }
}
