/*
 * Wraps popup content in a frame that appears with a growing circular reveal and, on dismissal,
 * plays a shrinking reveal before letting the popup close. The constructors start the view
 * invisible, onAttachedToWindow posts the opening reveal, and onPostDismiss runs the closing
 * reveal whose end listener sets isEndAnimation and calls dismiss on the stored window. The
 * isHiding and isEndAnimation flags are shared between these steps so that each closing reveal
 * starts at most once. A small id-to-view map caches findViewById lookups.
 */
package com.norlebex.greenway.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.dialog2.CustomPopupWindow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;


import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class CircularRevealLayout extends FrameLayout implements CustomPopupWindow.OnPostDismiss {
    @Nullable
    public PopupWindow popupWindow;
    /**
     * Set only by the closing reveal's end listener or setEndAnimation; once true, onPostDismiss
     * reports that the popup may close.
     */
    public boolean isEndAnimation;
    /**
     * Guards against starting a second closing reveal if dismissal is requested again while one is
     * still running.
     */
    private boolean isHiding;
    public HashMap _$_findViewCache;

    // Plays the hiding reveal first; returns true only once it has finished and the popup may be dismissed.
    @Override
    public boolean onPostDismiss(@Nullable PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        if (!this.isEndAnimation && !this.isHiding && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The start radius is the view's diagonal, so the circle covers every corner; a 300 by
            // 400 view gives sqrt(90000 + 160000) = 500.
            double widthSquared = Math.pow(this.getWidth(), 2.0);
            double heightSquared = Math.pow(this.getHeight(), 2.0);
            float startRadius = (float)Math.sqrt(widthSquared + heightSquared);
            Animator animator = ViewAnimationUtils.createCircularReveal(this, this.getRight(), this.getTop(), startRadius, 0.0F).setDuration(400L);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@Nullable Animator animation) {
                }

                @Override
                public void onAnimationEnd(@Nullable Animator animation) {
                    CircularRevealLayout.this.setEndAnimation(true);
                    // Reads the popup captured from this call's parameter, not the field, so
                    // clearing the field on detach does not affect this dismissal.
                    PopupWindow window = popupWindow;
                    if (window != null) {
                        // If this dismiss call comes back through onPostDismiss, isEndAnimation is
                        // now true, so no new animation starts and true is returned.
                        window.dismiss();
                    }

                }

                @Override
                public void onAnimationCancel(@Nullable Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@Nullable Animator animation) {
                }
            });
            // Set before start so that a repeated call during the 400 ms animation skips straight
            // to returning false.
            this.isHiding = true;
            animator.start();
        }

        return this.isEndAnimation;
    }

    public final boolean isEndAnimation() {
        return this.isEndAnimation;
    }

    @Nullable
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the reveal runs after layout, when getWidth and getHeight hold real sizes
        // rather than zero.
        this.post(new Runnable() {
            @Override
            public final void run() {
                // Made visible at the moment the reveal starts, because the constructor left the
                // view invisible to hide its content until then.
                CircularRevealLayout.this.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    double widthSquared = Math.pow(CircularRevealLayout.this.getWidth(), 2.0);
                    double heightSquared = Math.pow(CircularRevealLayout.this.getHeight(), 2.0);
                    float endRadius = (float)Math.sqrt(widthSquared + heightSquared);
                    ViewAnimationUtils.createCircularReveal(CircularRevealLayout.this, CircularRevealLayout.this.getRight(), CircularRevealLayout.this.getTop(), 0.0F, endRadius).setDuration(400L).start();
                }

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the popup reference so a detached layout does not keep its window.
        this.popupWindow = null;
    }

    public final void setEndAnimation(boolean endAnimation) {
        this.isEndAnimation = endAnimation;
    }

    public final void setPopupWindow(@Nullable PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @JvmOverloads
    public CircularRevealLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts invisible so the content does not show before the opening reveal.
        this.setVisibility(View.INVISIBLE);
    }

    public CircularRevealLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public CircularRevealLayout(@NonNull Context context) {
        // Mask 6 is 2 plus 4, so both attrs and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CircularRevealLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Looks up the id in the cache first, creating the map on first use, and falls back to
     * findViewById, storing the result for later calls.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
