/*
 * Lays out a list of items as a swipeable grid. The view owns a CustomViewPager, and setData cuts
 * the list into pages of rowCount × spanCount items, each shown by its own RecyclerView with a
 * GridLayoutManager of spanCount columns. Row and column counts come from XML at construction and
 * are overwritten by every four-argument setData call, so the two-argument setData reuses whatever
 * values were last stored. getPageCount and setOnPageListener let callers drive a page indicator
 * from the pager.
 */
package com.norlebex.greenway.home.widget.HomeSubiconsFunctionView;


import com.norlebex.greenway.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.holder.HolderFactory;
import app.pager.PagedAdapter;
import app.pager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;



public class HomeSubFunctionView<T> extends RelativeLayout  {
    public CustomViewPager viewPager;
    public String scenicId;
    public static final int DEFAULT_ROW_COUNT = 2;
    public static final int DEFAULT_SPAN_COUNT = 5;

    public int rowCount = DEFAULT_ROW_COUNT;
    public int spanCount = DEFAULT_SPAN_COUNT;
    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }
    /**
     * Only affects later calls to the two-argument setData; pages already built keep their column
     * count.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
    public HomeSubFunctionView(Context context) {
        this(context, null, 0);
    }

    public HomeSubFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSubFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewPager(context, attrs);
    }

    private void initViewPager(Context context, AttributeSet attrs) {
        viewPager = new CustomViewPager(context);
        // The pager is added before any adapter exists, so getPageCount reports 0 until setData
        // runs.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        //若xml中未配置，还是以大部分字段中的默认值为准，保证机制完整性，防止必须配置才能使用
        if (a != null) {
            // Styleable index 0 supplies the row count and index 1 the column count, each falling
            // back to the class defaults when absent.
            rowCount = a.getInteger(0, DEFAULT_ROW_COUNT);
            spanCount = a.getInteger(1, DEFAULT_SPAN_COUNT);
            a.recycle();
        }
    }

    public int getPageCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        } else {
            return 0;
        }
    }

    /**
     * Adds rather than replaces, so calling this twice leaves both listeners attached.
     */
    public void setOnPageListener (ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setData(@NonNull List<T> data, @NonNull HolderFactory factory) {
        setData(rowCount, spanCount, data, factory);
    }

    public void setData(int row,int span,@NonNull List<T> data, @NonNull HolderFactory factory){
        if(data == null){
            data = new ArrayList<>();
        }

        // Stored before the zero check, so a zero row or span also makes later two-argument
        // setData calls return without building pages.
        rowCount = row;
        spanCount = span;

        if(rowCount == 0 || spanCount == 0) {
            return;
        }

        int eachPageLoad = rowCount * spanCount;

        // Rounds up so a partly filled last page still gets its own page: 12 items at 2 × 5 = 10
        // per page gives ceil(1.2) = 2 pages; an empty list gives 0 pages and an empty pager.
        int pageCount = (int) Math.ceil(data.size() * 1.0 / eachPageLoad);

        List<View> views = new ArrayList<>();

        for (int i = 0; i < pageCount; i ++) {
            Log.e("jsmith", "pageCount ==  " + pageCount);
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // Each page adapter receives the whole list plus its page index and page size, not a
            // sublist.
            PagedAdapter adapter = new PagedAdapter<>(factory, data, i, eachPageLoad);
            recyclerView.setAdapter(adapter);
            views.add(recyclerView);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        // Replaces any previous adapter, so every setData call rebuilds all pages from scratch.
        viewPager.setAdapter(viewPagerAdapter);

    }
}
