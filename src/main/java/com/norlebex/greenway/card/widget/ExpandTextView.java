/*
 * TextView that shows text cut to a line limit with a coloured suffix and toggles to full length
 * when clicked. The constructor reads the suffix texts, suffix colour and collapsed line count
 * from R.styleable.ExpandTextView and keeps the defaults when they are absent. setData stores the
 * text and renders it collapsed through AppUtils.setExpandableText. The click listener flips
 * isExpandDescription, adjusts maxLines and renders again with the matching suffix, but only when
 * text is set and setEnabledExpand(true) was called.
 */
package com.norlebex.greenway.card.widget;


import android.graphics.Color;
import com.norlebex.greenway.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import app.util3.AppUtils;



/**
 * 可折叠展开/收起文本视图
 */
public final class ExpandTextView extends AppCompatTextView {
    /**
     * Last text given to setData; while it is empty, clicks do nothing.
     */
    public String mData = "";
    public String mExpand = "\u5c55\u5f00";
    public String mCollapse = "\u6536\u8d77";
    public int mMaxLine = 3;
    public int mExpandColor = Color.BLACK;
    /**
     * False by default, so clicks are ignored until setEnabledExpand(true) is called.
     */
    public boolean mIsExpandEnable;
    public boolean isExpandDescription;
    public HashMap _$_findViewCache;
    
    /**
     * 设置是否可以展开
     */
    public final void setEnabledExpand(boolean isExpand) {
        mIsExpandEnable = isExpand;
    }
    
    /**
     * 根据传入的文本设置
     */
    public final void setData(String data, int minLine) {
        if (data != null && !TextUtils.isEmpty(data)) {
            setVisibility(View.VISIBLE);
            mData = data;
            isExpandDescription = false;
            // This first render uses the caller's minLine, not mMaxLine, which the click listener
            // uses later; the flag is reset to false so the next click expands.
            AppUtils.setExpandableText(this, minLine, data, mExpand, mExpandColor, false);
        } else {
            setVisibility(View.GONE);
        }
    }
    
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // Index 2 supplies the suffix colour and index 3 the line count (default 3); an empty
        // string at index 1 or 0 keeps the matching suffix default.
        mExpandColor = array.getColor(2, Color.BLACK);
        mMaxLine = array.getInteger(3, 3);
        String expand = array.getString(1);
        if (expand != null && !TextUtils.isEmpty(expand)) {
            mExpand = expand;
        }
        String collapse = array.getString(0);
        if (collapse != null && !TextUtils.isEmpty(collapse)) {
            mCollapse = collapse;
        }
        // The array must be recycled only after its last read.
        array.recycle();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(mData) && mIsExpandEnable) {
                    if (isExpandDescription) {
                        isExpandDescription = false;
                        setMaxLines(mMaxLine);
                    } else {
                        isExpandDescription = true;
                        setMaxLines(Integer.MAX_VALUE);
                    }
                    String suffix = isExpandDescription ? mCollapse : mExpand;
                    AppUtils.setExpandableText(ExpandTextView.this, mMaxLine, mData, suffix,
                            mExpandColor, isExpandDescription);
                }
            }
        });
    }
    
    public ExpandTextView(Context context) {
        this(context, null, 0);
    }
    
    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    // 按 id 缓存查找到的子视图
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
