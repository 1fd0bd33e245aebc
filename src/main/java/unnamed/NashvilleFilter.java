/*
 * Fixed LookFilter arguments: red 1.1, blue 0.85, brightness +0.06, contrast 0.85, saturation 1.1,
 * no vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Nashville: warm and pink, lifted and faded.
 */
public class NashvilleFilter extends LookFilter {

    public NashvilleFilter(Context context) {
        super(1.1f, 1.0f, 0.85f, 0.06f, 0.85f, 1.1f, false);
    }
}
