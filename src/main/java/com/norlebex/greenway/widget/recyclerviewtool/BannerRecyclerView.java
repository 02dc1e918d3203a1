/*
 * Auto-advancing carousel RecyclerView: a Runnable that reposts itself on the view's Handler
 * scrolls one item forward every intervalTime milliseconds while autoPlay is on. A touch press
 * pauses it, and release, cancel or outside restarts the full delay. Attaching to the window
 * starts it and detaching removes it, so no callback outlives the window. A small id-keyed map
 * also caches findViewById results.
 */
package com.norlebex.greenway.widget.recyclerviewtool;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public class BannerRecyclerView extends RecyclerView {
    public long intervalTime = 5000L;
    public final Handler handler = new Handler();
    public final AutoRunTask autoRunTask = new AutoRunTask();
    public boolean autoPlay;

    public final class AutoRunTask implements Runnable {
        public final void start() {
            // Removing first keeps at most one pending post, so repeated start calls only reset
            // the countdown instead of stacking timers.
            this.stop();
            handler.postDelayed(this, getIntervalTime());
        }

        public final void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // autoPlay is read when the callback fires, so turning it off lets a pending run end
            // without reposting.
            if (isAutoPlay()) {
                // 滚动到下一项并继续定时
                RecyclerView.LayoutManager layoutManager = BannerRecyclerView.this.getLayoutManager();
                LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                Integer integer = manager != null ? manager.findFirstVisibleItemPosition() : null;
                if (integer != null) {
                    // Example: first visible item 3 scrolls to 4. If the layout manager is not a
                    // LinearLayoutManager, nothing scrolls but the timer still reposts.
                    BannerRecyclerView.this.smoothScrollToPosition(integer + 1);
                }
                handler.postDelayed(this, getIntervalTime());
            }
        }
    }

    public final long getIntervalTime() {
        return this.intervalTime;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // 触摸结束(UP/CANCEL/OUTSIDE)时恢复自动轮播，按下(DOWN)时暂停
        if (ev != null && ev.getAction() == MotionEvent.ACTION_UP || ev != null && ev.getAction() == MotionEvent.ACTION_CANCEL || ev != null && ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (this.autoPlay) {
                this.autoRunTask.start();
            }
        } else if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN && this.autoPlay) {
            this.autoRunTask.stop();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.autoPlay) {
            this.autoRunTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.autoRunTask.stop();
        super.onDetachedFromWindow();
    }

    public final void setAutoPlay(boolean value) {
        // The task is started before the flag is set, which works because run only checks autoPlay
        // after the delay has passed.
        if (value) {
            this.autoRunTask.start();
        } else {
            this.autoRunTask.stop();
        }

        this.autoPlay = value;
    }

    public final void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public BannerRecyclerView(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    public BannerRecyclerView(@NotNull Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public BannerRecyclerView(@NotNull Context mContext) {
        this(mContext, null, 0);
    }

    /**
     * Maps boxed view ids to the View found for them; findCachedViewById creates it lazily and
     * clearViewCache empties it.
     */
    public HashMap viewCache;


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // A failed lookup is stored as null, so ids with no matching view are searched again on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
