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

import kotlin.Metadata;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B%\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\b\u0010\u0015\u001a\u00020\u0016H\u0014J\b\u0010\u0017\u001a\u00020\u0016H\u0014J\u0012\u0010\u0018\u001a\u00020\u000b2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016R\u001a\u0010\n\u001a\u00020\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\f\"\u0004\b\r\u0010\u000eR\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006\u0019", d2 = {"Lcom/norlebex/greenway/widget/CircularRevealLayout;", "Landroid/widget/FrameLayout;", "Lcom/norlebex/greenway/widget/CustomPopupWindow$OnPostDismiss;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "isEndAnimation", "", "()Z", "setEndAnimation", "(Z)V", "popupWindow", "Landroid/widget/PopupWindow;", "getPopupWindow", "()Landroid/widget/PopupWindow;", "setPopupWindow", "(Landroid/widget/PopupWindow;)V", "onAttachedToWindow", "", "onDetachedFromWindow", "onPostDismiss", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class CircularRevealLayout extends FrameLayout implements CustomPopupWindow.OnPostDismiss {
    @Nullable
    public PopupWindow popupWindow;
    public boolean isEndAnimation;
    private boolean isHiding;
    public HashMap _$_findViewCache;

    // Plays the hiding reveal first; returns true only once it has finished and the popup may be dismissed.
    @Override
    public boolean onPostDismiss(@Nullable PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        if (!this.isEndAnimation && !this.isHiding && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                    PopupWindow window = popupWindow;
                    if (window != null) {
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
        this.post(new Runnable() {
            @Override
            public final void run() {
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
        this.setVisibility(View.INVISIBLE);
    }

    public CircularRevealLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public CircularRevealLayout(@NonNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CircularRevealLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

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
