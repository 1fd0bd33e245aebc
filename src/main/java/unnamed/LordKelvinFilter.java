/*
 * Fixed LookFilter arguments: red 1.2, blue 0.75, brightness +0.08, contrast 0.85, saturation 1.1,
 * no vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Lord Kelvin: a strong warm cast, faded.
 */
public class LordKelvinFilter extends LookFilter {

    public LordKelvinFilter(Context context) {
        super(1.2f, 1.0f, 0.75f, 0.08f, 0.85f, 1.1f, false);
    }
}
