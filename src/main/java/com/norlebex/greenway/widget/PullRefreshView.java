/*
 * Supplies a pull-to-refresh header that shows a Lottie animation pinned to the bottom of a white
 * strip. Its overridden RefreshHeader hooks report heights scaled from dp, start the loading
 * animation, shrink the animation away, or restore it to full size. The animation view and its
 * scale animator are built once in the constructor and reused for every refresh cycle.
 */
package com.norlebex.greenway.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wltsdk.base.widget.refreshlayout.RefreshHeader;
import com.norlebex.greenway.R;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PullRefreshView extends RefreshHeader {
  public final LottieAnimView lottieAnimView;
  public final ObjectAnimator dismissAnimator;
  public HashMap findViewCache;
  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.findViewCache != null) {
      this.findViewCache.clear();
    }

  }


  @Override
  public View _$_findCachedViewById(int id) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View)this.findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(id, view);
    }

    return view;
  }


  @Override
  public int getLoadingHeight() {
    Resources resource = this.getResources();
    // 120 dp is 240 px at density 2.0. The cast truncates any fraction.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F, resource.getDisplayMetrics());
  }

  @Override
  public int getMaxHeight() {
    Resources resource = this.getResources();
    // 150 dp is 450 px at density 3.0, which is 30 dp more than the loading height.
    return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0F, resource.getDisplayMetrics());
  }

  @Override
  public void loading() {
    this.lottieAnimView.startLoading();
  }

  @Override
  public void reset() {
    // Calling reverse() on a finished animator plays it back from scale 0 to 1 over the same 500
    // ms, so the view is full size again. Progress is then rewound and loading stopped.
    this.dismissAnimator.reverse();
    this.lottieAnimView.setProgress(0.0F);
    this.lottieAnimView.stopLoading();
  }

  @Override
  public void startReset() {

    // Shrinks the animation view from full size to zero on both axes over 500 ms.
    this.dismissAnimator.start();
  }

  @JvmOverloads
  public PullRefreshView(@NotNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    this.setBackgroundColor(Color.WHITE);

    // Inflated without attaching, so the layout params set below replace those of the layout's
    // root before it is added.
    View root = LayoutInflater.from(context).inflate(R.layout.widget_pull_refresh, this, false);

    // Full width and exactly the loading height, pinned to the bottom of the header.
    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.getLoadingHeight());
    // bottom | center_horizontal
    lp.gravity = 81;
    root.setLayoutParams(lp);

    this.addView(root);

    View animView = root.findViewById(R.id.refresh_anim);

    // The layout must declare R.id.refresh_anim as a LottieAnimView, or this cast throws
    // ClassCastException.
    this.lottieAnimView = (LottieAnimView)animView;
    // Scales around the view's default pivot, its centre, so it shrinks toward the middle.
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.lottieAnimView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.0F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 0.0F})});
    animator.setDuration(500L);

    this.dismissAnimator = animator;
  }

  // Applies the default arguments selected by the bit mask.
  public PullRefreshView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {

    this(context, (mask & 2) != 0 ? null : attrs);
  }

  @JvmOverloads
  public PullRefreshView(@NotNull Context context) {
    // Mask 2 replaces attrs with null.
    this(context, null, 2, null);
  }

}
