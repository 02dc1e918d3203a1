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

import kotlin.Metadata;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;


@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J\u0018\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00072\b\u0010\u0010\u001a\u0004\u0018\u00010\u000bJ \u0010\u0011\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00072\b\u0010\u0010\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u0012\u001a\u00020\u0007J\u000e\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\u0007R\u000e\u0010\t\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/norlebex/greenway/widget/MineFunctionButton;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "mLogoResId", "mTitle", "", "init", "", "setLogoAndTitle", "resId", "title", "setMessage", "count", "setMessageCount", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
