/*
 * Builds one tab view per page of a ViewPager's adapter and keeps the tabs in step with the pager.
 * setViewPager hooks an inner page-change listener onto the pager and calls populateTabStrip. From
 * then on, the inner listener moves the strip's selection and indicator and scrolls this view to
 * centre the current tab, then forwards each event to the listener given in
 * setOnPageChangeListener.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs over a ViewPager: one tab a page, titled with the adapter's page titles (in a custom tab
 * layout when setCustomTabView is given), scrolling to keep the selected tab in view; a tap on a
 * tab selects its page. The tab views sit in a {@link SlidingTabStrip} ({@link #getTabStrip()}).
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final SlidingTabStrip tabStrip;
    /**
     * Zero means no custom tab layout, so populateTabStrip builds plain padded TextViews instead.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private InternalViewPagerListener internalPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least this view's width when the tabs are
        // narrower than it.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public SlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /** Also told of the pager's page changes (the layout listens to the pager itself). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    /** Each tab is inflated from layoutResId; its title goes into the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        // The previous pager's inner listener is removed first so it can no longer move these
        // tabs. Passing null leaves an empty strip with no pager attached.
        if (viewPager != null && internalPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(internalPageChangeListener);
            internalPageChangeListener = null;
        }
        viewPager = pager;
        if (pager != null) {
            internalPageChangeListener = new InternalViewPagerListener();
            pager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Tabs are created only here, once per setViewPager call, so a later change in the
        // adapter's page count shows only after setViewPager runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int padding = Math.round(16 * getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, 0, padding, 0);
                tabView = titleView;
            }
            // When textViewId is not found in the inflated layout but the layout's root is a
            // TextView, the root takes the title; otherwise the tab has no title.
            if (titleView == null && tabView instanceof TextView) {
                titleView = (TextView) tabView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page as selected and places the indicator under it, with no
        // sliding offset.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        // Centres the tab: its left edge plus any drag offset, minus half the width the tab leaves
        // free. Example: a tab with left 300 and width 100 in a 400 px view gives 300 - 150 = 150.
        int targetScrollX = selectedChild.getLeft() + positionOffset - (getWidth() - selectedChild.getWidth()) / 2;
        // Negative targets, as for the first tabs, are clamped to the start.
        scrollTo(Math.max(0, targetScrollX), 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // The scroll follows the drag by the same fraction of the current tab's width, for
            // example 60 px at offset 0.5 on a 120 px tab.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the strip.
            // Only a selection made while the pager is idle needs an explicit update here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }
}
