/*
 * Runs one fragment shader over the whole image, paired with GPUImage's pass-through vertex
 * shader.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Stretches the image about its centre: the middle is pulled out and the edges pressed together.
 */
public class StretchDistortionFilter extends GPUImageFilter {
    /**
     * Each axis is remapped on its own. At distance d from the centre (0 to 1), a pixel samples
     * 0.5d below 0.25, plain d from 0.5 outward, and a smooth blend in between. So d=0.2 samples
     * 0.1, magnifying the centre twice, and d=0.4 samples about 0.33.
     */
    public static final String STRETCH_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec2 offset = 2.0 * textureCoordinate - 1.0;\n"
            + "    highp vec2 distance = abs(offset);\n"
            + "    offset = sign(offset) * (0.5 * distance + 0.5 * smoothstep(0.25, 0.5, distance) * distance);\n"
            + "    gl_FragColor = texture2D(inputImageTexture, offset * 0.5 + 0.5);\n"
            + "}";

    public StretchDistortionFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, STRETCH_FRAGMENT_SHADER);
    }
}
