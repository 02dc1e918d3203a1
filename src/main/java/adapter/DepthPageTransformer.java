/*
 * Shrinks ViewPager2 pages by their distance from the current page: position 0 is full size, the
 * scale falls linearly to minScale at ±1 and stays there beyond. Pivots are moved so a page on the
 * left shrinks toward its right edge and a page on the right shrinks toward its left side.
 */
package adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

/**
 * 页面切换时的缩放效果。
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer {

    public static final float HALF_SCALE_UNUSED = 0.85f;
    public static final float HALF_SIDE = 0.5f;
    public float minScale = HALF_SCALE_UNUSED; // 缩小比例

    @Override
    public void transformPage(@NonNull View view, float position) {
        final int pageWidth = view.getWidth();
        final int pageHeight = view.getHeight();
        // The division is done on ints before conversion to float, so a 101px width gives a pivot
        // of 50.
        final float half = pageWidth / 2;
        view.setPivotX(half);
        view.setPivotY(pageHeight / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotY(half);
        } else if (position <= 1) { // [-1,1]（-1，1）
            // Modify the default slide transition to shrink the page
            if (position < 0) {  // [-1,0]
                // With minScale 0.85, position -0.5 gives 0.5 × 0.15 + 0.85 = 0.925, position -1
                // gives 0.85, and the scale reaches 1 as position approaches 0.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth);
            } else { // (0,1]
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from half the width at position 0 to x = 0 at position 1; a
                // 400px page at position 0.5 pivots at 400 × 0.25 = 100px.
                view.setPivotX(pageWidth * ((1 - position) * HALF_SIDE));
            }
        } else { // (1,)
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
