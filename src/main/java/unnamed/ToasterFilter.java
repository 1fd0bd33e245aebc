/*
 * Fixed LookFilter arguments: red 1.15, green 0.95, blue 0.8, contrast 1.2, saturation unchanged,
 * vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Toaster: a burnt orange tint with strong contrast and a vignette.
 */
public class ToasterFilter extends LookFilter {

    public ToasterFilter(Context context) {
        super(1.15f, 0.95f, 0.8f, 0.0f, 1.2f, 1.0f, true);
    }
}
