/*
 * Builds a row widget by inflating a layout into this ConstraintLayout, with a logo image, a
 * title, a bottom divider, an arrow and a count badge. The constructor reads styled attributes
 * into the fields and recycles the TypedArray, then calls init, which inflates the layout and
 * applies those fields; init has to come last because it reads them. Every child lookup goes
 * through _$_findCachedViewById, which keeps a per-instance HashMap from view id to view and fills
 * it on first use. After construction, setLogoAndTitle and setMessageCountAndShow change the logo,
 * title and badge.
 */
package com.norlebex.greenway.widget;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlebex.greenway.R;

import java.util.HashMap;

import app.util3.DrawableUtils;

public final class MineItemButton extends ConstraintLayout {
    public final int mLogoResId;
    public final java.lang.String mTitle;
    /**
     * These initial values are overwritten by the constructor, which supplies its own fallback
     * values for the attributes.
     */
    public float mTextSize = DrawableUtils.dp2px(16.0F);
    public int mTextColor = Color.parseColor("#555959");
    public boolean isShowLine = true;
    public boolean isShowArrow = true;
    /**
     * Converted once, when the class loads, and the int cast drops the fraction, so 178.5 px
     * becomes 178.
     */
    public static final int MIN_HEIGHT = (int) DrawableUtils.dp2px(68.0F);
    public static final com.norlebex.greenway.widget.MineItemButton.Companion Companion = new com.norlebex.greenway.widget.MineItemButton.Companion();
    public java.util.HashMap _$_findViewCache;
    
    @android.annotation.SuppressLint(value = {"ClickableViewAccessibility"})
    private final void init(android.content.Context context) {
        // attachToRoot is true so the inflated children become children of this view, where
        // findViewById can reach them; lookups made before this line find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_mine_item_button, this, true);
        setLogoAndTitle(mLogoResId, mTitle);
        setMinHeight(MIN_HEIGHT);
        View bottomLine = _$_findCachedViewById(R.id.mine_item_bottom_line_v);
        // GONE takes the divider out of the layout instead of leaving empty space.
        bottomLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        ImageView arrow = (AppCompatImageView) _$_findCachedViewById(R.id.mine_item_arrow_txt);
        arrow.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
        ((TextView) _$_findCachedViewById(R.id.mine_item_title_txt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        ((TextView) _$_findCachedViewById(R.id.mine_item_title_txt)).setTextColor(mTextColor);
    }
    
    public final void setLogoAndTitle(int resId, @org.jetbrains.annotations.Nullable()
    java.lang.String title) {
        // 0 is the getResourceId fallback when no logo is given, and in that case the image is
        // removed from the layout.
        if (resId != 0) {
            ImageView logo = (AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img);
            logo.setVisibility(View.VISIBLE);
            ((AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img)).setImageResource(resId);
        } else {
            ImageView logo = (AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img);
            logo.setVisibility(View.GONE);
        }
        // A null or empty title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.mine_item_title_txt);
            titleView.setText(title);
        }
    }
    
    /**
     * The count text is set even when the badge is hidden, so count 5 with isShow false stores "5"
     * and hides the badge.
     */
    public final void setMessageCountAndShow(int count, boolean isShow) {
        ((TextView) _$_findCachedViewById(R.id.mine_item_remind)).setText(String.valueOf(count));
        if (isShow) {
            TextView remind = (TextView) _$_findCachedViewById(R.id.mine_item_remind);
            remind.setVisibility(View.VISIBLE);
        } else {
            TextView remind = (TextView) _$_findCachedViewById(R.id.mine_item_remind);
            remind.setVisibility(View.GONE);
        }
    }
    
    @kotlin.jvm.JvmOverloads()
    public MineItemButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null (the one-argument constructor), every read below returns its
        // fallback.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MineItemButton);
        // Attribute indices follow the order of the MineItemButton styleable
        mLogoResId = array.getResourceId(0, 0);
        mTitle = array.getString(3);
        mTextSize = array.getDimension(5, DrawableUtils.dp2px(16.0F));
        mTextColor = array.getColor(4, getResources().getColor(R.color.color_555959));
        isShowLine = array.getBoolean(2, true);
        isShowArrow = array.getBoolean(1, true);
        // Must come after the last read, because the array cannot be used once it is recycled.
        array.recycle();
        init(context);
    }
    
    @kotlin.jvm.JvmOverloads()
    public MineItemButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    @kotlin.jvm.JvmOverloads()
    public MineItemButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Caches the first result per id. A null result is also stored, but get then returns null
     * again, so the next call searches again. A cached view stays in the map until
     * _$_clearFindViewByIdCache runs.
     */
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
    }
}
