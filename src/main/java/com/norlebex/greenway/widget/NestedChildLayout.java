/*
 * Turns vertical finger drags on a FrameLayout into nested pre-scroll offers to a cooperating
 * ancestor. onTouchEvent starts a vertical nested scroll on down, turns each move into a dy offer
 * and ends the scroll on up or cancel. All NestedScrollingChild2 methods forward to one helper
 * created lazily on first use. The previous touch position is kept in a field between events, so
 * deltas are measured correctly only when a gesture arrives down first.
 */
package com.norlebex.greenway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class NestedChildLayout extends FrameLayout implements NestedScrollingChild2 {
  /**
   * Created on the first getMChildHelper call, which the constructor's
   * setNestedScrollingEnabled(true) makes, so every later forward reaches the same helper bound to
   * this view.
   */
  public final Lazy childHelperDelegate$delegate =
      LazyKt.lazy(
          new Function0<NestedScrollingChildHelper>() {
            @NotNull
            @Override
            public final NestedScrollingChildHelper invoke() {
              return new NestedScrollingChildHelper(
                  NestedChildLayout.this);
            }
          });

  /**
   * Raw screen Y of the touch-down point, written on ACTION_DOWN together with mLastY.
   */
  public float mFirstY;
  public float mLastY;
  /**
   * Scratch array reused for every pre-scroll dispatch to receive the x and y amounts the parent
   * takes.
   */
  public final int[] mScrollConsumed;

  private final NestedScrollingChildHelper getMChildHelper() {
    Lazy delegate = this.childHelperDelegate$delegate;
    return (NestedScrollingChildHelper) delegate.getValue();
  }

  @Override
  public boolean startNestedScroll(int axes, int type) {
    return this.getMChildHelper().startNestedScroll(axes, type);
  }
  @Override
  public void stopNestedScroll(int type) {
    this.getMChildHelper().stopNestedScroll(type);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return this.getMChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return this.getMChildHelper().dispatchNestedPreFling(velocityX, velocityY);
  }
  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
    return this.getMChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
    return this.getMChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }
  @Override
  public boolean hasNestedScrollingParent(int type) {
    return this.getMChildHelper().hasNestedScrollingParent(type);
  }
  @Override
  public boolean hasNestedScrollingParent() {
    return this.getMChildHelper().hasNestedScrollingParent();
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return this.getMChildHelper().isNestedScrollingEnabled();
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(@NotNull MotionEvent event) {
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Raw coordinates keep the delta in screen space even if an ancestor moves this view
        // during the drag.
        this.mFirstY = this.mLastY = event.getRawY();
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL; this finds and notifies a cooperating ancestor for
        // a touch-type scroll.
        this.startNestedScroll(2);
        if (this.getParent() != null) {
          ViewParent viewParent = this.getParent();
          // Stops ancestors from intercepting the rest of the gesture, so the drag reaches them
          // only through the nested dispatch calls.
          viewParent.requestDisallowInterceptTouchEvent(true);
        }
        break;

      case MotionEvent.ACTION_MOVE:
        float newY = event.getRawY();
        float gapY = newY - this.mLastY;
        this.mLastY = newY;

        if (this.getParent() != null) {
          ViewParent viewParent = this.getParent();
          viewParent.requestDisallowInterceptTouchEvent(true);
        }
        // The sign is flipped because nested scrolling treats a positive dy as the finger moving
        // up: moving from 500 to 530 gives gapY 30 and offers dy -30. The cast truncates toward
        // zero, so a 2.7 px move offers -2.
        this.dispatchNestedPreScroll(0, -((int)gapY), this.mScrollConsumed, null);
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.stopNestedScroll();
        break;
    }
    // The result of super is ignored and true is always returned, so this view keeps receiving the
    // move and up events of any gesture that starts on it.
    super.onTouchEvent(event);
    return true;
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    this.getMChildHelper().setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return this.getMChildHelper().startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    this.getMChildHelper().stopNestedScroll();
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
    return this.getMChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
    return this.getMChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
  }

  // Applies the default arguments selected by the bit mask.
  public NestedChildLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @JvmOverloads
  public NestedChildLayout(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(mContext, attrs, defStyleAttr);
    this.mScrollConsumed = new int[2];
    // The helper's start and dispatch calls do nothing while nested scrolling is disabled, so it
    // is switched on before any touch arrives.
    this.setNestedScrollingEnabled(true);
  }

  @JvmOverloads
  public NestedChildLayout(@NotNull Context context) {
    // Mask 6 is 2 | 4, so attrs becomes null and defStyleAttr 0.
    this(context, null, 0, 6, null);
  }

  @JvmOverloads
  public NestedChildLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public HashMap _$_findViewCache;

  public void clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * Each id is looked up once and later served from the map. A null result is stored too but reads
   * back as null, so a missing id is searched again on every call.
   */
  public View findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }
}
