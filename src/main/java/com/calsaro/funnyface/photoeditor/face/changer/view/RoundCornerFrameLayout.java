/*
 * Clips a FrameLayout's children to a rounded rectangle whose corner radius comes from layout
 * attributes. onSizeChanged rebuilds the path to cover the full view bounds, and dispatchDraw
 * applies it around child drawing, so drawing relies on the path built for the current size.
 */
package com.calsaro.funnyface.photoeditor.face.changer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calsaro.funnyface.photoeditor.face.changer.R;

public class RoundCornerFrameLayout extends FrameLayout {

    public final Path clipPath = new Path();
    public float cornerRadius = 0;

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundCornerFrameLayout, 0, 0);
        try {
            // Index 0 is the first attribute of the RoundCornerFrameLayout styleable, read in
            // pixels. When it is unset the radius is 0, giving square corners.
            cornerRadius = typedArray.getDimension(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving and restoring around the children keeps the clip to their drawing only, so later
        // drawing on this canvas is not clipped.
        int state = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(state);
    }

    @Override
    public void onSizeChanged(int dw, int dh, int oldW, int oldH) {
        super.onSizeChanged(dw, dh, oldW, oldH);
        clipPath.reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The float-coordinate addRoundRect overload exists from API 21, hence the version
            // check.
            clipPath.addRoundRect(0, 0, dw, dh, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipPath.close();
    }
}
