/*
 * Fixed LookFilter arguments: green and blue raised, brightness +0.08, contrast and saturation
 * 1.1, vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Amaro: bright and cool, with a vignette.
 */
public class AmaroFilter extends LookFilter {

    public AmaroFilter(Context context) {
        super(1.0f, 1.05f, 1.1f, 0.08f, 1.1f, 1.1f, true);
    }
}
