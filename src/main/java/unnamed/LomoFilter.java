/*
 * Fixed LookFilter arguments: green 1.05, blue 0.95, contrast and saturation both 1.4, vignette
 * on.
 */
package unnamed;

import android.content.Context;

/**
 * Lomo: saturated, high contrast and a strong vignette.
 */
public class LomoFilter extends LookFilter {

    public LomoFilter(Context context) {
        super(1.0f, 1.05f, 0.95f, 0.0f, 1.4f, 1.4f, true);
    }
}
