package toolkit;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds the map markers' drawables in code: state lists, gradients and rounded shapes. */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    /** normal, pressed, focused, disabled; a null part is left out. */
    public static Drawable createCompositeDrawable(Drawable normal, Drawable pressed, Drawable focused, Drawable disabled) {
        StateListDrawable list = new StateListDrawable();
        if (pressed != null) list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        if (focused != null) list.addState(new int[]{android.R.attr.state_focused}, focused);
        if (disabled != null) list.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        if (normal != null) list.addState(new int[0], normal);
        return list;
    }

    /** A linear gradient from (x0, y0) to (x1, y1); mode is a Shader.TileMode ordinal, -1 for clamp. */
    public static Drawable createGradientDrawable(int mode, int[] colors, float[] stops, float x0, float y0, float x1, float y1) {
        Shader.TileMode tile = mode < 0 ? Shader.TileMode.CLAMP : Shader.TileMode.values()[mode];
        PaintDrawable drawable = new PaintDrawable();
        drawable.getPaint().setShader(new LinearGradient(x0, y0, x1, y1, colors, stops, tile));
        return drawable;
    }

    /** A rounded rectangle outlined in color when width > 0, else filled with it. */
    public static Drawable createShapeDrawable(int color, int width, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (width > 0) {
            drawable.setStroke(width, color);
        } else {
            drawable.setColor(color);
        }
        return drawable;
    }
}
