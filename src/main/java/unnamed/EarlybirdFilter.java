/*
 * Fixed LookFilter arguments: red 1.1, blue 0.8, brightness +0.04, contrast 0.9, saturation 0.7,
 * vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Earlybird: a faded sepia warmth with a vignette.
 */
public class EarlybirdFilter extends LookFilter {

    public EarlybirdFilter(Context context) {
        super(1.1f, 1.0f, 0.8f, 0.04f, 0.9f, 0.7f, true);
    }
}
