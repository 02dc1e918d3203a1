/*
 * Pull-to-refresh header that scrubs a Lottie animation while the user pulls and plays part of it
 * during reset. As the pull moves, onUIPositionChange maps the pull distance onto progress 0 to
 * 0.35 and resizes the header. onUIReset plays the 0.35 to 0.8 segment. onUIRefreshBegin hides the
 * animation. onUIRefreshComplete and construction both call resetAnimation to restore the full
 * range at progress 0, stopped.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norlebex.greenway.R;

import homeview.PtrIndicator;
import homeview.PullRefreshUiHandler;

public class HomePullToRefreshHeader extends FrameLayout implements PullRefreshUiHandler {
    public LottieAnimationView animationView;
    public FrameLayout container;
    /**
     * 80dp in pixels, computed when fields are initialised after the FrameLayout super
     * constructor; on a density-2 screen this is 160.
     */
    public int headerHeight = ((int) (getResources().getDisplayMetrics().density * 80.0f));

    public HomePullToRefreshHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public HomePullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomePullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void initView(Context context, AttributeSet attrs) {
        // With this view passed as root, View.inflate attaches the layout and returns the root, so
        // container is this header itself and setLayoutParams later resizes the whole header.
        this.container = (FrameLayout) View.inflate(context, R.layout.widget_pull_refresh, this);
        this.animationView = this.container.findViewById(R.id.refresh_anim);
        resetAnimation();
    }

    @Override
    public void onUIRefreshPrepare(CustomPtrFrameLayout frame) {
        this.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(CustomPtrFrameLayout frame) {
        this.animationView.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshComplete(CustomPtrFrameLayout frame) {
        resetAnimation();
    }

    /**
     * The range is widened back to 0 to 1 before progress is set to 0, so the progress is not
     * clamped to the narrower reset segment; the animation is then cancelled.
     */
    private void resetAnimation() {
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.setMinAndMaxProgress(0.0f, 1.0f);
        this.animationView.setProgress(0.0f);
        this.animationView.cancelAnimation();
    }

    @Override
    public void onUIReset(CustomPtrFrameLayout frame) {
        this.animationView.setMinAndMaxProgress(0.35f, 0.8f);
        this.animationView.playAnimation();
        this.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIPositionChange(CustomPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        float progress = 0.35f;
        // Called on every position change so that the frame keeps headerHeight of header visible
        // while loading.
        frame.setOffsetToKeepHeaderWhileLoading(this.headerHeight);
        // Progress is proportional to the pull and capped at 0.35. With headerHeight 160, a
        // position of 80 gives 0.5 * 0.35 = 0.175, and a position of 320 gives 0.7, which is
        // capped to 0.35.
        float progress2 = ((float) ptrIndicator.getCurrentPos()) / this.headerHeight * 0.35f;
        float maxProgress = 0.35f;
        if (progress2 > maxProgress) {
            progress2 = maxProgress;
        }
        if (!(progress2 > progress)) {
            progress = progress2;
        }
        this.animationView.setProgress(progress);
        // Beyond headerHeight the container stretches to the pull position; otherwise it keeps
        // headerHeight. The width matches the parent.
        if (ptrIndicator.getCurrentPos() > this.headerHeight) {
            this.container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ptrIndicator.getCurrentPos()));
        } else {
            this.container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, this.headerHeight));
        }
    }
}
