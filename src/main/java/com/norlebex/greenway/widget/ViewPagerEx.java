/*
 * ViewPager that installs a ScrollerWithDuration with its own interpolator, so page-scroll
 * duration can be set. Any throwable from the parent's touch handling is logged and swallowed
 * instead of propagating.
 */
package com.norlebex.greenway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.tencent.wltsdk.base.log.LogUtil;

import java.lang.reflect.Field;

import app.dialog2.ScrollerWithDuration;

public class ViewPagerEx extends ViewPager {
    // custom interpolator
    public static final Interpolator sInterpolator = f -> {
        f -= 1.0f;
        return f * f * f * f * f + 1.0f;
    };
    /**
     * Stays null if the reflection in initScroller fails before assignment; setDuration then does
     * nothing.
     */
    public ScrollerWithDuration scroller = null;

    public void setDuration(int millis) {
        if (scroller != null) scroller.setDuration (millis);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super (context, attrs);
        initScroller (context);
    }

    public ViewPagerEx(Context context) {
        super (context);
        initScroller (context);
    }

    private void initScroller(Context context) {
        try {
//     获取ViewPager中名为p的Field，
//     然后赋给它一个插值加速的Scroller实现类，
//     系统原本是用一个默认的Scroller实现类
            Field mScroller = ViewPager.class.getDeclaredField ("p");
            mScroller.setAccessible (true);

            scroller = new ScrollerWithDuration (context, sInterpolator);
            mScroller.set (this, scroller);
        } catch (Exception e) {
            LogUtil.INSTANCE.e (e.getMessage ());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow ();
        requestLayout ();
    }

    // 父类处理触摸事件抛出异常时记录日志并返回false
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent (event);
        } catch (Throwable e) {
            LogUtil.INSTANCE.e (e.getMessage ());
        }
        return false;
    }

    // 父类处理触摸事件抛出异常时记录日志并返回false
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent (event);
        } catch (Throwable e) {
            LogUtil.INSTANCE.e (e.getMessage ());
        }
        return false;
    }
}
