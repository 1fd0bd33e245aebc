/*
 * Fixed LookFilter arguments: red 1.1, green 0.95, brightness +0.05, contrast 0.9, saturation 1.1,
 * no vignette.
 */
package unnamed;

import android.content.Context;

/**
 * 1977: a pink tint, lifted and a little faded.
 */
public class Filter1977 extends LookFilter {

    public Filter1977(Context context) {
        super(1.1f, 0.95f, 1.0f, 0.05f, 0.9f, 1.1f, false);
    }
}
