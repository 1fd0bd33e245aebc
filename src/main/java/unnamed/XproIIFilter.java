/*
 * Fixed LookFilter arguments: green 1.05, blue 0.9, contrast 1.5, saturation 1.2, vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * X-Pro II: high contrast and saturation, with a vignette.
 */
public class XproIIFilter extends LookFilter {

    public XproIIFilter(Context context) {
        super(1.0f, 1.05f, 0.9f, 0.0f, 1.5f, 1.2f, true);
    }
}
