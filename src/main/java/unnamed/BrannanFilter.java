/*
 * Fixed LookFilter arguments: red 1.05, blue 0.9, contrast 1.3, saturation 0.6, no brightness
 * change or vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Brannan: metallic, with low saturation and high contrast.
 */
public class BrannanFilter extends LookFilter {

    public BrannanFilter(Context context) {
        super(1.05f, 1.0f, 0.9f, 0.0f, 1.3f, 0.6f, false);
    }
}
