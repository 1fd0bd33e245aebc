/*
 * Fixed LookFilter arguments: green 0.9, brightness -0.05 darkening, contrast 1.1, saturation 0.6,
 * vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Sutro: dark, purple-brown and desaturated, with a vignette.
 */
public class SutroFilter extends LookFilter {

    public SutroFilter(Context context) {
        super(1.0f, 0.9f, 1.0f, -0.05f, 1.1f, 0.6f, true);
    }
}
