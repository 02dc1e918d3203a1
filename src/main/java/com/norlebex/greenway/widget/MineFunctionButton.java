package com.norlebex.greenway.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;


import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;


public final class MineFunctionButton extends ConstraintLayout {
    public final int mLogoResId;
    public final String mTitle;
    public HashMap cachedViews;
    
    private final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_mine_function_button, this, true);
        setLogoAndTitle(mLogoResId, mTitle);
        TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
        countView.setVisibility(View.GONE);
    }
    
    // Also hides the message count
    public final void setLogoAndTitle(int resId, @Nullable String title) {
        if (resId != 0) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.mine_func_logo_img)).setImageResource(resId);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.mine_func_title_txt);
            titleView.setText(title);
        }
        TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
        countView.setVisibility(View.GONE);
    }
    
    public final void setMessage(int resId, @Nullable String title, int count) {
        if (resId != 0) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.mine_func_logo_img)).setImageResource(resId);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.mine_func_title_txt);
            titleView.setText(title);
        }
        if (count > 0) {
            TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countView.setVisibility(View.VISIBLE);
            TextView countTextView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countTextView.setText(String.valueOf(count));
        } else {
            TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countView.setVisibility(View.GONE);
        }
    }
    
    public final void setMessageCount(int count) {
        if (count > 0) {
            TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countView.setVisibility(View.VISIBLE);
            TextView countTextView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countTextView.setText(String.valueOf(count));
        } else {
            TextView countView = (TextView) _$_findCachedViewById(R.id.mine_func_count_txt);
            countView.setVisibility(View.GONE);
        }
    }
    
    @JvmOverloads
    public MineFunctionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // index 0: logo resource, index 1: title
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MineFunctionButton);
        mLogoResId = array.getResourceId(0, 0);
        mTitle = array.getString(1);
        array.recycle();
        init(context);
    }
    
    @JvmOverloads
    public MineFunctionButton(@NonNull Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads
    public MineFunctionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }
}
