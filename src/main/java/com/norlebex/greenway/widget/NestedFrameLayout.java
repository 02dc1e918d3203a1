/*
 * A FrameLayout that adds no behaviour beyond the standard constructors and a per-view map that
 * caches findViewById results by id.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedFrameLayout extends FrameLayout {
  public HashMap _$_findViewCache;

  @JvmOverloads
  public NestedFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Applies the default arguments selected by the bit mask.
  public NestedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @JvmOverloads
  public NestedFrameLayout(@NotNull Context context) {
    // Mask 6 replaces both arguments, giving null attrs and defStyleAttr 0.
    this(context, null, 0, 6, null);
  }

  @JvmOverloads
  public NestedFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
    // Mask 4 keeps attrs and sets only defStyleAttr to 0.
    this(context, attrs, 0, 4, null);
  }

  /**
   * The map is created on first use. A found view is reused on later calls, while a stored null
   * reads back as null and triggers a new search.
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

  /**
   * Needed after children are replaced, otherwise the cache keeps returning the old instances.
   */
  public void clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}
