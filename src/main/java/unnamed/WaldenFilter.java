/*
 * Fixed LookFilter arguments: red and green 1.05, blue 0.8, brightness +0.1, contrast 0.9,
 * saturation 0.85.
 */
package unnamed;

import android.content.Context;

/**
 * Walden: a bright yellow wash.
 */
public class WaldenFilter extends LookFilter {

    public WaldenFilter(Context context) {
        super(1.05f, 1.05f, 0.8f, 0.1f, 0.9f, 0.85f, false);
    }
}
