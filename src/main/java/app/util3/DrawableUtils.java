package app.util3;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** Pixels rounded to the nearest whole pixel. */
    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPxInt((float) dp);
    }
}
