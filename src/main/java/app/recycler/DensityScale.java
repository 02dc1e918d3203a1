/*
 * Smooth scroller whose speed comes from one static value shared by every instance and whose
 * vertical snap preference is the constructor's type argument.
 */
package app.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scale taken from a configured density divided by the screen density.
 */

public class DensityScale extends LinearSmoothScroller {
    public static float pixelScale;
    public int type;

    public DensityScale(Context context, @ScaleType int type) {
        super(context);
        this.type = type;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: a pixelScale of 25 on a 160 dpi screen gives 25 / 160 = 0.15625,
        // and a pixelScale of 0 gives 0.
        return pixelScale / (float) displayMetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        return type;
    }

    public static void setPixelScale(float scale) {
        pixelScale = scale;
    }

    public @interface ScaleType {

    }

}
