/*
 * Shows a popup where a text panel slides up from below while a mask fades in, and hides it with
 * the reverse motion. show works as a toggle, based on whether the view was visible when it was
 * called. Both motions are posted to the view's message queue and skipped while their own animator
 * set is still running. Visibility goes to GONE only when the hide animation ends.
 */
package com.norlebex.greenway.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class LiveIntroductionPopupView extends RelativeLayout {
    /**
     * Both animator sets share this 500 ms duration.
     */
    public static final long ANIMATION_DURATION_MS = 500L;
    public TextView collapseText;
    public TextView contentText;
    public View contentView;
    public View maskView;
    public ObjectAnimator showMaskAnimator;
    /**
     * This set is reused for every show. Each playShowAnimation call adds a fresh slide animator
     * to it with playTogether before starting.
     */
    public AnimatorSet showAnimatorSet = new AnimatorSet();
    public ObjectAnimator hideMaskAnimator;
    public AnimatorSet hideAnimatorSet = new AnimatorSet();
    /**
     * Records whether the view was visible at the moment show was called; toggle reads it to
     * choose between showing and hiding.
     */
    public boolean wasVisible = false;
    /**
     * This flag flips when an animation starts, not when it ends, so it reads false while the hide
     * slide is still running.
     */
    public boolean isShowing = false;

    public LiveIntroductionPopupView(Context context) {
        this(context, null);
    }

    public LiveIntroductionPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveIntroductionPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_introduction, this, true);
        this.maskView = findViewById(R.id.view_live_introduction_mask_v);
        this.contentView = findViewById(R.id.view_live_introduction_content_cl);
        this.collapseText = findViewById(R.id.view_live_introduction_collapse_txt);
        this.contentText = findViewById(R.id.view_live_introduction_content_tv);
        // The mask fade animators are built once here and reused by every show and hide.
        this.showMaskAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", 0.0f, 1.0f);
        this.showAnimatorSet.setDuration(ANIMATION_DURATION_MS);
        this.hideMaskAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", 1.0f, 0.0f);
        this.hideAnimatorSet.setDuration(ANIMATION_DURATION_MS);
        this.hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only once the slide-out finishes, so the popup stays drawn
                // while it animates.
                LiveIntroductionPopupView.this.setVisibility(View.GONE);
                LiveIntroductionPopupView.this.maskView.setVisibility(View.GONE);
            }
        });
        this.collapseText.setOnClickListener(view -> hide());
    }

    public void setData(String readMore) {
        this.contentText.setText(readMore);
    }

    /**
     * Acts as a toggle: if the view was already visible, this hides it instead of
     * showing it again.
     */
    public void show() {
        this.wasVisible = getVisibility() == View.VISIBLE;
        // Raises the content panel above the mask among this view's children, so the panel is
        // drawn on top of it.
        this.contentView.bringToFront();
        this.contentView.setVisibility(View.VISIBLE);
        toggle();
    }

    private void toggle() {
        if (!this.wasVisible) {
            playShowAnimation();
        } else {
            hide();
        }
    }

    public void hide() {
        AnimatorSet animatorSet = this.hideAnimatorSet;
        // A hide requested while the previous hide is still running is ignored.
        if (animatorSet != null && !animatorSet.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The panel slides from its resting place down by its own height. For example,
                    // a 400 px tall panel moves from translationY 0 to 400, reading the height
                    // only when the posted task runs.
                    ObjectAnimator showPp = ObjectAnimator.ofFloat(LiveIntroductionPopupView.this.contentView, "translationY", 0.0f, LiveIntroductionPopupView.this.contentView.getHeight());
                    showPp.setInterpolator(new DecelerateInterpolator());
                    LiveIntroductionPopupView.this.hideAnimatorSet.playTogether(showPp, LiveIntroductionPopupView.this.hideMaskAnimator);
                    LiveIntroductionPopupView.this.hideAnimatorSet.start();
                    LiveIntroductionPopupView.this.isShowing = false;
                }
            });
        }
    }

    private void playShowAnimation() {
        AnimatorSet animatorSet = this.showAnimatorSet;
        if (animatorSet != null && !animatorSet.isRunning()) {
            post(() -> {
                // Acts only if the view is not visible yet, so a second posted show does not
                // restart the animation.
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                    this.maskView.setVisibility(View.VISIBLE);
                    // The panel starts one full height below its resting place and slides up to
                    // translationY 0.
                    ObjectAnimator showPp = ObjectAnimator.ofFloat(this.contentView, "translationY", this.contentView.getHeight(), 0.0f);
                    showPp.setInterpolator(new AccelerateDecelerateInterpolator());
                    this.showAnimatorSet.playTogether(showPp, this.showMaskAnimator);
                    this.showAnimatorSet.start();
                    this.isShowing = true;
                }
            });
        }
    }
}
