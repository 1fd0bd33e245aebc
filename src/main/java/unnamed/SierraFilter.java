/*
 * Fixed LookFilter arguments: red 1.05, blue 0.95, brightness +0.06, contrast 0.8, saturation
 * 0.85, vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Sierra: soft and faded, with a vignette.
 */
public class SierraFilter extends LookFilter {

    public SierraFilter(Context context) {
        super(1.05f, 1.0f, 0.95f, 0.06f, 0.8f, 0.85f, true);
    }
}
