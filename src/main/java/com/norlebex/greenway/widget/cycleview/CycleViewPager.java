/*
 * Hosts a ViewPagerEx that cycles through page views, with optional indicator dots, an "index /
 * count" text and timed auto play. setPagerAdapter is the entry point: it clears the old state and
 * asks a PagerItemAdapter for each page view. It then stores those views in itemViews, builds the
 * dots, hands the list to a fresh LoopPagerAdapter and jumps to its start position. onPageSelected
 * maps each pager position back to a real page to update the dots, the index text and the
 * listener. Auto play is a self-reposting Runnable on timerHandler, and touch events pause and
 * resume it.
 */
package com.norlebex.greenway.widget.cycleview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.image.upload.ScreenHelper;
import app.util3.AppUtils;
import app.util3.DrawableUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.OnPageChangedListener;
import com.norlebex.greenway.widget.ViewPagerEx;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import pager.LoopPagerAdapter;
import pager.OnPageItemClickListener;
import pager.PagerItemAdapter;

public class CycleViewPager extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    
    public Context context;
    public OnPageChangedListener pageChangedListener;
    public OnPageItemClickListener itemClickListener;
    /**
     * Inflated in initView. Every page is shown through this pager.
     */
    public ViewPagerEx viewPager;
    /**
     * Page views in build order, which are handed to loopAdapter. With two real pages it holds
     * four views.
     */
    public List<View> itemViews = new ArrayList<>();
    /**
     * The number of real pages reported by the item adapter. addPageView and onClick reject
     * positions outside 0..itemCount-1.
     */
    public int itemCount = 0;
    public LoopPagerAdapter loopAdapter;
    /**
     * A raw pager position, not a page index. getCurrentItem reduces it modulo itemViews.size().
     */
    public int currentPosition = 0;
    public boolean autoPlay = false;
    /**
     * Delay in milliseconds between auto-play steps. It is read again each time the task reposts.
     */
    public int intervalTime = 4 * 1000;
    /**
     * Scroll animation time in milliseconds, passed to the pager.
     */
    public int durationTime = 800;
    public boolean showIndicator = true;
    public int indicatorSpace;
    public LinearLayout indicatorLayout;
    public boolean showCountIndex = false;
    public LinearLayout countIndexLayout;
    public TextView countText;
    /**
     * A value of -1 makes addIndicator use the default indicator selector.
     */
    public int indicatorResId = -1;
    public TextView indexText;
    /**
     * The height that onMeasure enforces.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * The last window visibility reported. Auto play skips moving while it is not VISIBLE.
     */
    public int windowVisibility = View.VISIBLE;
    public AutoPlayTask autoPlayTask;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs this view.
     */
    public Handler timerHandler = new Handler();
    
    public CycleViewPager(Context context) {
        super(context);
        initView(context);
    }
    
    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    /**
     * Runs from both constructors. The default height is 16:9 of the screen width: a 1080 px
     * screen gives 1080 * 9 / 16 = 607 px after integer division. The layout is attached to this
     * view, so the lookups by id below find its children.
     */
    public void initView(Context context) {
        this.context = context;
        screenWidth = ScreenHelper.INSTANCE.getScreenWidth();
        screenHeight = screenWidth * 9 / 16;
        LayoutInflater.from(this.context).inflate(R.layout.view_cycle_viewpager, this, true);
        viewPager = findViewById(R.id.cycle_viewPager);
        viewPager.setDuration(durationTime);
        // Registering this view as the listener is what makes onPageSelected update the dots and
        // the index text.
        viewPager.addOnPageChangeListener(this);
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(pageParams);
    
        indicatorLayout = findViewById(R.id.cycle_viewpager_indicator_ll);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The dots sit centred 10 dp above the bottom edge. Each dot gets 2 dp of space on both
        // sides unless setIndicatorSpace changes it.
        indicatorParams.bottomMargin = DrawableUtils.dpToPxInt(10);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorSpace = DrawableUtils.dpToPxInt(2);
    
        countIndexLayout = findViewById(R.id.cycle_viewpager_count_index);
        indexText = findViewById(R.id.cycle_viewpager_index);
        countText = findViewById(R.id.cycle_viewpager_count);
    }
    
    /**
     * Clears the previous build before setPagerAdapter adds new pages. It stops auto play and
     * removes the page views and dots. An existing loopAdapter is re-bound and notified after the
     * list it holds has been emptied.
     */
    private void resetPager() {
        stopAutoPlay();
        itemViews.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        if (loopAdapter != null) {
            loopAdapter.setViewPager(viewPager);
            loopAdapter.notifyDataSetChanged();
        }
    }
    
    public void stopAutoPlay() {
        if (autoPlayTask != null) {
            autoPlayTask.cancel();
            autoPlayTask = null;
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (autoPlay) {
                    stopAutoPlay();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (autoPlay) {
                    restartAutoPlay();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    
    public int getCurrentItem() {
        // Needs at least one page view, because an empty list makes the modulo divide by zero.
        // With two pages, itemViews has four entries, so the result can be 2 or 3.
        return currentPosition % itemViews.size();
    }
    
    public View getCurrentItemView() {
        return itemViews.get(getCurrentItem());
    }
    
    public LoopPagerAdapter getViewPagerAdapter() {
        // setPagerAdapter calls this for every build, so a subclass can return its own
        // LoopPagerAdapter.
        return new LoopPagerAdapter();
    }
    
    @Override
    public void onClick(View v) {
        Object idObj = v.getTag(R.string.id);
        if (idObj instanceof Integer) {
            int index = (Integer) v.getTag();
            if (itemClickListener != null && index >= 0 && index < itemCount) {
                itemClickListener.onItemClick(v, index);
            }
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            screenHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            position = loopAdapter.getRealPosition(position);
            // Two pages are built as four views in the order 0, 1, 0, 1. The position is therefore
            // folded to a page index, for example 3 % 2 = 1.
            if (itemCount == 2) {
                position = position % 2;
            }
            setCurrentIndicatorSelected(position);
            if (showCountIndex) {
                // The shown index is one-based.
                indexText.setText(String.valueOf(position + 1));
            }
            if (pageChangedListener != null) {
                pageChangedListener.onPageSelected(position);
            }
        }
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
    }
    
    public void refreshAutoPlay() {
        restartAutoPlay();
    }
    
    public void releaseAutoPlay() {
        stopAutoPlay();
    }
    
    /**
     * Always cancels the current task first, so only one task started here is pending at a time. A
     * new task starts only when auto play is on and there is more than one page. Its first step
     * comes one full interval later.
     */
    public void restartAutoPlay() {
        stopAutoPlay();
        if (autoPlay && itemCount > 1) {
            autoPlayTask = new AutoPlayTask();
            autoPlayTask.start(intervalTime);
        }
    }
    
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }
    
    /**
     * Selects only the dot at index. An index outside the dot range leaves every dot unselected.
     */
    public void setCurrentIndicatorSelected(int index) {
        if (showIndicator) {
            if (indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
                int count = indicatorLayout.getChildCount();
                int i = 0;
                while (i < count) {
                    View indicator = indicatorLayout.getChildAt(i);
                    if (indicator != null) {
                        indicator.setSelected(i == index);
                    }
                    i++;
                }
            }
        }
    }
    
    /**
     * Needs setPagerAdapter to have run, because the offset comes from loopAdapter. Page 1 with a
     * start position S moves the pager to S + 1. currentPosition is stored first, so
     * onPageSelected skips this move.
     */
    public void setCurrentItem(int index) {
        currentPosition = loopAdapter.getStartPosition() + index;
        viewPager.setCurrentItem(currentPosition);
        setCurrentIndicatorSelected(index);
    }
    
    public void setDurationTime(int durationTime) {
        // Non-positive values are ignored.
        if (durationTime > 0 && viewPager != null) {
            this.durationTime = durationTime;
            viewPager.setDuration(durationTime);
        }
    }
    
    public void setIndicatorAlignment(int alignment) {
        // alignment is a RelativeLayout rule such as ALIGN_PARENT_RIGHT. The margins are 12 dp
        // left, right and bottom.
        setIndicatorLayout(alignment, 12, 0, 12, 12);
    }
    
    /**
     * Centres the dots at the bottom and makes the pager end above them. padding is the gap in dp
     * between the pager and the dots.
     */
    public void setIndicatorBelowViewPager(int padding) {
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.topMargin = DrawableUtils.dpToPxInt(padding);
        indicatorLayout.setLayoutParams(indicatorParams);
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        pageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pageParams.addRule(RelativeLayout.ABOVE, R.id.cycle_viewpager_indicator_ll);
        viewPager.setLayoutParams(pageParams);
    }
    
    /**
     * Every margin is given in dp and converted to pixels. horizontalMargin sets only the left
     * margin. The bottom rule is always kept, and alignment adds one more rule.
     */
    public void setIndicatorLayout(int alignment, int horizontalMargin, int topMargin, int rightMargin,
            int bottomMargin) {
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(alignment);
        indicatorParams.leftMargin = DrawableUtils.dpToPxInt(horizontalMargin);
        indicatorParams.topMargin = DrawableUtils.dpToPxInt(topMargin);
        indicatorParams.rightMargin = DrawableUtils.dpToPxInt(rightMargin);
        indicatorParams.bottomMargin = DrawableUtils.dpToPxInt(bottomMargin);
        indicatorLayout.setLayoutParams(indicatorParams);
    }
    
    public void setIndicatorResId(@DrawableRes int resId) {
        indicatorResId = resId;
    }
    
    public void setIndicatorSpace(int indicatorSpace) {
        // Takes dp and stores pixels. Only dots built afterwards use the new spacing.
        this.indicatorSpace = DrawableUtils.dpToPxInt(indicatorSpace);
    }
    
    public void setIntervalTime(int intervalTime) {
        // Non-positive values are ignored. A running task picks up a new value the next time it
        // reposts.
        if (intervalTime > 0) {
            this.intervalTime = intervalTime;
        }
    }
    
    public void setOnPageChangedListener(OnPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }
    
    public void setOnPageItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setPagerAdapter(PagerItemAdapter pagerItemAdapter) {
        // A null or empty adapter only hides the view and leaves the earlier pages in place.
        if (pagerItemAdapter == null || pagerItemAdapter.getCount() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        resetPager();
        // Must be set before addPageView runs, because its range check uses itemCount.
        itemCount = pagerItemAdapter.getCount();
        int i;
        if (showCountIndex) {
            countIndexLayout.setVisibility(View.VISIBLE);
            indexText.setText("1");
            countText.setText(AppUtils.getStringFormat(R.string.viewpager_indicator, (itemCount)));
        }
        if (itemCount > 2) {
            indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
            // Three or more pages get one view and one dot each.
            for (i = 0; i < itemCount; i++) {
                addPageView(pagerItemAdapter, i);
                addIndicator(i);
            }
        } else if (itemCount == 2) {
            // Two pages are added twice each, with one indicator per real page
            indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
            addPageView(pagerItemAdapter, 0);
            addPageView(pagerItemAdapter, 1);
            addIndicator(0);
            addPageView(pagerItemAdapter, 0);
            addIndicator(1);
            addPageView(pagerItemAdapter, 1);
        } else {
            // A single page gets no dot, and the count text is hidden even if showCountIndex is
            // on. restartAutoPlay does not start auto play, because itemCount is 1.
            addPageView(pagerItemAdapter, 0);
            indicatorLayout.setVisibility(View.INVISIBLE);
            countIndexLayout.setVisibility(View.GONE);
        }
        loopAdapter = getViewPagerAdapter();
        viewPager.setAdapter(loopAdapter);
        loopAdapter.setItemViews(itemViews);
        loopAdapter.notifyDataSetChanged();
        // Starts at the adapter's start position. currentPosition is stored first, so
        // onPageSelected ignores this jump.
        currentPosition = loopAdapter.getStartPosition();
        viewPager.setCurrentItem(currentPosition);
        restartAutoPlay();
    }
    
    public void setShowCountIndex(boolean showCountIndex) {
        // The count texts are filled in setPagerAdapter and onPageSelected. Switching this on
        // after a build shows whatever text was set last.
        this.showCountIndex = showCountIndex;
        countIndexLayout.setVisibility(showCountIndex ? View.VISIBLE : View.GONE);
    }
    
    public void setShowIndicator(boolean showIndicator) {
        // Dots are created only while this is true during setPagerAdapter. Switching it on later
        // only shows the layout, which may have no dots.
        this.showIndicator = showIndicator;
        indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
    }
    
    public int getRealPosition(int position) {
        return loopAdapter.getRealPosition(position);
    }
    
    public void addIndicator(int pos) {
        
        if (showIndicator) {
            ImageView indicatorView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = indicatorSpace;
            if (indicatorResId == -1) {
                indicatorView.setImageResource(R.drawable.viewpager_default_indicator_selector);
            } else {
                indicatorView.setImageResource(indicatorResId);
            }
            // The first dot starts selected, which matches the start page.
            indicatorView.setSelected(pos == 0);
            indicatorLayout.addView(indicatorView, lp);
        }
    }
    
    /**
     * Positions outside 0..itemCount-1 are skipped. The plain tag holds the position that onClick
     * reads.
     */
    private void addPageView(PagerItemAdapter pagerItemAdapter, int pos) {
        if (pagerItemAdapter != null && pos >= 0 && pos < itemCount) {
            View itemView = pagerItemAdapter.getView(pos);
            itemView.setTag(pos);
            itemView.setOnClickListener(this);
            itemViews.add(itemView);
        }
    }
    
    /**
     * Moves the pager one page forward at every interval while auto play is on.
     */
    public class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            // The chain stops when auto play is off, the pager or context is missing, or the
            // activity is finishing. While the window is not visible, the task keeps reposting
            // itself without moving the pager.
            if (autoPlay && viewPager != null && context != null && !AppUtils.getActivity(context).isFinishing()) {
                if (getWindowVisibilityState(CycleViewPager.this) == View.VISIBLE) {
                    // Moves the pager forward one position.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                postTask(this, getIntervalTime(CycleViewPager.this));
            }
        }
        
        public void start(int time) {
            // Removing this task first keeps repeated starts from leaving two copies of it queued.
            // The delay comes from intervalTime.
            removeTask(this);
            postTask(this, getIntervalTime(CycleViewPager.this));
        }
        
        public void cancel() {
            removeTask(this);
        }
        
        public void postTask(Runnable runnable, int second) {
            if (runnable != null) {
                getTimerHandler(CycleViewPager.this).postDelayed(runnable, second);
            }
        }
        
        private void removeTask(Runnable runnable) {
            if (runnable != null) {
                getTimerHandler(CycleViewPager.this).removeCallbacks(runnable);
            }
        }
        
    }
    
    /**
     * Auto play task that jumps back to the first page after the last one.
     */
    public class LoopAutoPlayTask extends AutoPlayTask {
        @Override
        public void run() {
            if (autoPlay && viewPager != null && context != null && !AppUtils.getActivity(context).isFinishing()) {
                if (getWindowVisibilityState(CycleViewPager.this) == View.VISIBLE) {
                    // At the adapter's last position the pager jumps back to position 0 instead of
                    // moving past the end.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
                postTask(this, getIntervalTime(CycleViewPager.this));
            }
        }
    }
    
    /**
     * This and the two accessors below are static accessors that the inner tasks call with their
     * outer instance.
     */
    public static int getWindowVisibilityState(CycleViewPager self) {
        return self.windowVisibility;
    }
    
    public static int getIntervalTime(CycleViewPager self) {
        return self.intervalTime;
    }
    
    public static Handler getTimerHandler(CycleViewPager self) {
        return self.timerHandler;
    }
    
}
