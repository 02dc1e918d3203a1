/*
 * Draws a route point marker: a FrameLayout that inflates the view_map_route_point_marker layout
 * into itself and writes its position number into the posView text. The position is fixed at
 * construction and read back through getPos. The shorter constructors fill missing arguments
 * through the mask constructor, which substitutes null attributes and a zero style before calling
 * the full constructor. Child lookups go through a per-view cache keyed by id.
 */
package com.norlebex.greenway.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import com.norlebex.greenway.R;

public final class MapRoutePointView extends FrameLayout {
    public HashMap _$_findViewCache;
    public final int pos;

    @JvmOverloads
    public MapRoutePointView(@NotNull Context context, @Nullable AttributeSet attributeSet, int pos) {
        // Mask 4 sets only the style bit, so the given attributes are kept and defStyleAttr
        // becomes 0.
        this(context, attributeSet, 0, pos, 4, null);
    }

    // Applies the default values of the arguments whose bits are set in mask
    public MapRoutePointView(Context context, AttributeSet attributeSet, int defStyleAttr, int pos, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 sets both bit 2 and bit 4, so this becomes this(context, null, 0,
        // pos); any other bits are ignored.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, pos);
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final int getPos() {
        return this.pos;
    }

    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @JvmOverloads
    public MapRoutePointView(@NotNull Context context, int pos) {
        // Mask 6 replaces both attributes and style, giving a marker built from the context and
        // position alone.
        this(context, null, 0, pos, 6, null);
    }

    @JvmOverloads
    public MapRoutePointView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int pos) {
        super(context, attrs, defStyleAttr);
        this.pos = pos;
        // Attaching to this view makes the layout's children its own, which lets the lookup below
        // find posView.
        LayoutInflater.from(context).inflate(R.layout.view_map_route_point_marker, this, true);
        TextView posView = (TextView) findCachedViewById(R.id.posView);
        // For example, pos 3 displays "3"; the first lookup also stores posView in the cache.
        posView.setText(String.valueOf(pos));
    }
}
