/*
 * Swaps LinearLayoutManager's smooth scroll for a DensityScale scroller built from two public
 * settings, speedPerInch and snapPreference, so callers can tune scroll speed and snapping before
 * calling smoothScrollToPosition.
 */
package com.norlebex.greenway.widget.recyclerviewtool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DensityScale;

/**
 * 可调节平滑滚动速度的LinearLayoutManager
 */
public class AdjustLinearLayoutManager extends LinearLayoutManager {
    //设置RecyclerView的每英寸dpi,这样就可以控制
    //RecyclerView的速率了
    //当前dpi 是200 speedPerInch
    public float speedPerInch = 200;


    /**
     * Passed unchanged to the DensityScale constructor on each smooth scroll; the setter limits it
     * to DensityScale.ScaleType values.
     */
    public int snapPreference;


    public void setSpeedPerInch(float speedPerInch) {
        this.speedPerInch = speedPerInch;
    }

    public void setSnapPreference(@DensityScale.ScaleType int snapPreference) {
        this.snapPreference = snapPreference;
    }


    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    public AdjustLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdjustLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            /*创建DensityScale对象，通过自定义每英尺dpi控制滚动速度*/
        DensityScale.setPixelScale(speedPerInch);
        // The speed goes in through a static call just before the scroller is built, and a new
        // scroller is made for every request, so a change to either setting takes effect on the
        // next scroll.
        RecyclerView.SmoothScroller densityScale = new DensityScale(recyclerView.getContext(),snapPreference);
        densityScale.setTargetPosition(position);
        startSmoothScroll(densityScale);
    }
}
