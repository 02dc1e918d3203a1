/*
 * A ViewPager preset for the privilege cards: the constructor turns off edge overscroll, keeps up
 * to five pages on each side of the current one attached, and applies CardPageTransformer to the
 * pages while scrolling. The one-argument constructor delegates with a null attribute set.
 */
package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.mall.ui.CardPageTransformer;

public final class PrivilegeViewPager extends ViewPager {

    public HashMap _$_findViewCache;


    @JvmOverloads
    public PrivilegeViewPager(@NotNull Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);
        // This turns off the overscroll glow at both ends.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pages within five of the current one stay attached instead of being destroyed and
        // re-created on each swipe.
        setOffscreenPageLimit(5);
        // false keeps the normal child drawing order.
        setPageTransformer(false, new CardPageTransformer());
    }

    @JvmOverloads
    public PrivilegeViewPager(@NotNull Context context) {
        this(context, null);
    }

    // Looks up a view by id, caching the result
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
