/*
 * Builds a simpler row widget that works the same way as the other row button: the constructor
 * reads attributes, recycles the array, then init inflates its own layout and applies logo, title,
 * text size and color. It has no divider or arrow switches, and its default text size, color and
 * minimum height differ. It reads the MineItemButton styleable, so the same XML attributes apply,
 * but only indices 0, 3, 4 and 5 are read here. Child views are found through the same
 * per-instance id-to-view HashMap cache, so calls that touch children need the layout inflated
 * first.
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

import com.norlebex.greenway.R;

import java.util.HashMap;

import app.util3.DrawableUtils;

public final class MineNewItemButton extends androidx.constraintlayout.widget.ConstraintLayout {
    public final int mLogoResId;
    public final java.lang.String mTitle;
    public float mTextSize = DrawableUtils.dp2px(12.0F);
    public int mTextColor = Color.parseColor("#D9000000");
    /**
     * The int cast truncates the converted pixel value toward zero.
     */
    public static final int MIN_HEIGHT = (int) DrawableUtils.dp2px(82.0F);
    public static final com.norlebex.greenway.widget.MineNewItemButton.Companion Companion = new com.norlebex.greenway.widget.MineNewItemButton.Companion();
    public java.util.HashMap _$_findViewCache;
    
    private final void init(android.content.Context context) {
        // Inflation must come before setLogoAndTitle and the text calls, because all of them look
        // up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_mine_new_item_button, this, true);
        setLogoAndTitle(mLogoResId, mTitle);
        setMinHeight(MIN_HEIGHT);
        ((TextView) _$_findCachedViewById(R.id.mine_item_title_txt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        ((TextView) _$_findCachedViewById(R.id.mine_item_title_txt)).setTextColor(mTextColor);
    }
    
    public final void setLogoAndTitle(int resId, @org.jetbrains.annotations.Nullable()
    java.lang.String title) {
        // A resId of 0 hides the logo, so a row without the attribute shows no image space.
        if (resId != 0) {
            ImageView logo = (AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img);
            logo.setVisibility(View.VISIBLE);
            ((AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img)).setImageResource(resId);
        } else {
            ImageView logo = (AppCompatImageView) _$_findCachedViewById(R.id.mine_item_logo_img);
            logo.setVisibility(View.GONE);
        }
        // An empty or null title keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.mine_item_title_txt);
            titleView.setText(title);
        }
    }
    
    /**
     * The number is written whether or not the badge is shown, so a later call with true shows the
     * latest count.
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
    public MineNewItemButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MineItemButton);
        // Attribute indices follow the order of the MineItemButton styleable
        mLogoResId = array.getResourceId(0, 0);
        mTitle = array.getString(3);
        // 12dp is the fallback when the attribute is absent; the result is in pixels.
        mTextSize = array.getDimension(5, DrawableUtils.dp2px(12.0F));
        mTextColor = array.getColor(4, getResources().getColor(R.color.color_d9000000));
        // Recycled after all reads and before init, which only uses the copied fields.
        array.recycle();
        init(context);
    }
    
    @kotlin.jvm.JvmOverloads()
    public MineNewItemButton(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    @kotlin.jvm.JvmOverloads()
    public MineNewItemButton(@org.jetbrains.annotations.NotNull()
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
     * Each first lookup for an id runs findViewById; later hits return the stored view without
     * searching the hierarchy.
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
