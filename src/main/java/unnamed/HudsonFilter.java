/*
 * Fixed LookFilter arguments: blue raised to 1.15, red 0.95, brightness +0.05, contrast 1.1,
 * saturation 0.9, vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Hudson: an icy blue tint with a vignette.
 */
public class HudsonFilter extends LookFilter {

    public HudsonFilter(Context context) {
        super(0.95f, 1.0f, 1.15f, 0.05f, 1.1f, 0.9f, true);
    }
}
