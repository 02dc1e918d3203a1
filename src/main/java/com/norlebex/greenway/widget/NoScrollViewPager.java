/*
 * A pager whose swiping is off by default. While noScroll is true, both touch hooks return false
 * without consulting the parent class, so drags pass on to other views. setCurrentItem is not
 * gated by the flag, so pages can still be changed from code.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.wltsdk.base.log.LogUtil;

/**
 * 带禁止滑动功能的view
 */
public class NoScrollViewPager extends ViewPagerEx {
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    //设置是否可以滑动
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // With noScroll false, the result is whatever the parent class returns. An
            // IllegalArgumentException it throws is logged and treated as not handled, so the
            // event is dropped instead of crashing the app.
            return !noScroll && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtil.INSTANCE.e(e.getMessage());
            return false;
        }
    }

    /**
     * 是否可以进行滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return !noScroll && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtil.INSTANCE.e(e.getMessage());
            return false;
        }
    }
}
