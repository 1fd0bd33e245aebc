/*
 * Fixed LookFilter arguments: red 1.1, green 1.05, blue 0.9, contrast and saturation 1.3, vignette
 * on.
 */
package unnamed;

import android.content.Context;

/**
 * Hefe: warm, saturated and contrasty, with a vignette.
 */
public class HefeFilter extends LookFilter {

    public HefeFilter(Context context) {
        super(1.1f, 1.05f, 0.9f, 0.0f, 1.3f, 1.3f, true);
    }
}
