/*
 * Fixed LookFilter arguments: no tint or brightness change, contrast 1.15, saturation 0 giving
 * grey, no vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Inkwell: black and white, with a little more contrast.
 */
public class InkwellFilter extends LookFilter {

    public InkwellFilter(Context context) {
        super(1.0f, 1.0f, 1.0f, 0.0f, 1.15f, 0.0f, false);
    }
}
