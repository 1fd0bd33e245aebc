/*
 * Immutable pixel dimensions, with the fields also readable through getters; toString joins them
 * as width x height, for example 1280x720.
 */
package unnamed;

/**
 * A camera preview or picture size in pixels.
 */
public class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
