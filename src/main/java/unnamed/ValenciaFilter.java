/*
 * Fixed LookFilter arguments: red 1.08, blue 0.92, brightness +0.03, contrast 0.95, saturation
 * 0.9, no vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Valencia: a gentle warm fade.
 */
public class ValenciaFilter extends LookFilter {

    public ValenciaFilter(Context context) {
        super(1.08f, 1.0f, 0.92f, 0.03f, 0.95f, 0.9f, false);
    }
}
