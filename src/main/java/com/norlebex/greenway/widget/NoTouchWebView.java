/*
 * A WebView that withholds every key event from its page by returning false from dispatchKeyEvent
 * without passing the event on. The other members are the standard constructors and an id-keyed
 * cache of findViewById results.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoTouchWebView extends WebView {
  public HashMap _$_findViewCache;

  @JvmOverloads
  public NoTouchWebView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Applies the default arguments selected by the bit mask.
  public NoTouchWebView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
  @Override
  public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
    // Returning false reports the event as unhandled, so it falls back to the window's and
    // activity's own key handling, such as Back.
    return false;
  }

  @JvmOverloads
  public NoTouchWebView(@NotNull Context context) {
    this(context, null, 0, 6, null);
  }

  @JvmOverloads
  public NoTouchWebView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  /**
   * Missing ids are searched again on each call, because a stored null reads back as null.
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


  public void clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

}
