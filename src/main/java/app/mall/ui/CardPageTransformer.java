/*
 * Shrinks and shifts ViewPager pages by their distance from the centre, so neighbouring cards look
 * smaller and pulled slightly inward.
 */
package app.mall.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util3.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public final class CardPageTransformer implements ViewPager.PageTransformer {
    public final float minScale = 0.93f;
    public final float offsetPx = DrawableUtils.dpToPx(24.0f);

    @Override
    public void transformPage(@NotNull View view, float position) {
        // Scale shrinks with distance from centre but never goes below minScale. At position=0.05 it is
        // 0.95; at position=0.5 it is 0.93.
        float max = Math.max(this.minScale, 1 - Math.abs(position));
        // The shift grows linearly with distance; at position -1 or 1 it is the full 24 dp offset.
        float abs = this.offsetPx * Math.abs(position);
        // Pages left of centre move right and pages at or right of centre move left, so both
        // neighbours edge toward the current card.
        if (position < 0) {
            view.setScaleX(max);
            view.setScaleY(max);
            view.setTranslationX(abs);
        } else if (position >= 0 && position < 1) {
            view.setScaleX(max);
            view.setScaleY(max);
            view.setTranslationX(-abs);
        } else if (position >= 1) {
            view.setScaleX(max);
            view.setScaleY(max);
            view.setTranslationX(-abs);
        }
    }
}
