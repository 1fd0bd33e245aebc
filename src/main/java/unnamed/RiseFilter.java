/*
 * Fixed LookFilter arguments: red 1.05, blue 0.9, brightness +0.1, contrast and saturation 0.9,
 * vignette on.
 */
package unnamed;

import android.content.Context;

/**
 * Rise: a soft golden glow with a vignette.
 */
public class RiseFilter extends LookFilter {

    public RiseFilter(Context context) {
        super(1.05f, 1.0f, 0.9f, 0.1f, 0.9f, 0.9f, true);
    }
}
