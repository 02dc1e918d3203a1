/*
 * Lays items out as a wrapping flow. onLayoutChildren walks every adapter position and places
 * items left to right, starting a new row when the next item would pass the usable width; it
 * stores each item's Rect in itemRects keyed by position and groups Items into Rows. finishRow
 * closes each row by centering shorter items vertically within the row's tallest height.
 * layoutVisibleRows then adds and positions the stored views shifted up by scrollOffset, which
 * scrollVerticallyBy keeps between zero and totalHeight minus the usable height. An optional
 * LayoutListener is told about the first overflowing item and the row count.
 */
package com.norlebex.greenway.widget.recyclerviewtool;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 支持Item交错排列的流布局RecyclerView的LayoutManager
 * </p>
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * tag标识
     */
    public static final String TAG = "FlowLayoutManager";

    /**
     * Alias of this, used by the usable-size helpers.
     */
    public final FlowLayoutManager self = FlowLayoutManager.this;

    /**
     * Cached view size and padding from onLayoutChildren; usableWidth is the width minus
     * horizontal padding and serves as the wrap limit.
     */
    public int width, height;
    public int paddingLeft, paddingRight, paddingTop;
    public int usableWidth;
    /**
     * 仅显示一行
     */
    public boolean singleRow = false;
    public LayoutListener listener;
    /**
     * Each flag is set after its callback fires and is reset nowhere in this class, so each
     * callback runs at most once per manager.
     */
    public boolean completeReported;
    public boolean overflowReported;
    /**
     * Pixels the content is scrolled down from the top; layout subtracts it from every stored
     * Rect.
     */
    public int scrollOffset = 0;
    public int totalHeight = 0;

    public FlowLayoutManager.Row currentRow = new FlowLayoutManager.Row();
    public List<FlowLayoutManager.Row> rows = new ArrayList<FlowLayoutManager.Row>();

    /**
     * Laid-out bounds per adapter position, in unscrolled content coordinates; GONE items get no
     * entry.
     */
    public SparseArray<Rect> itemRects = new SparseArray<Rect>();


    /**
     * 构造布局
     */
    public FlowLayoutManager() {

    }

    public FlowLayoutManager(boolean singleRow) {
        this.singleRow = singleRow;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, the views are scrapped and the scroll is reset, so a later non-empty
        // layout starts at the top.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);

        // Size and padding are read only when getChildCount() is 0; otherwise the values from an
        // earlier pass are reused.
        if (getChildCount() == 0) {
            width = getWidth();
            height = getHeight();

            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();

            usableWidth = width - paddingLeft - paddingRight;
        }

        totalHeight = 0;
        int top = paddingTop;
        currentRow = new FlowLayoutManager.Row();
        rows.clear();
        itemRects.clear();
        removeAllViews();

        int currentWidth = 0, preWidth = 0;
        int currentHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View childView = recycler.getViewForPosition(i);

            if (View.GONE == childView.getVisibility()) {
                // A GONE last item would skip the closing finishRow below, so the open row is
                // finished here instead.
                if (i == getItemCount() - 1 && !currentRow.items.isEmpty()) {
                    finishRow();
                    totalHeight += currentHeight;
                }
                continue;
            }

            measureChildWithMargins(childView, -1, 0);

            int width = getDecoratedMeasuredWidth(childView);
            int height = getDecoratedMeasuredHeight(childView);
            // 要放置的宽度不足需要换行
            if (currentWidth + width > usableWidth) {
                finishRow();
                top = top + currentHeight;
                totalHeight += currentHeight;
                // 重置预备变量
                preWidth = 0;
                currentWidth = 0;
                currentHeight = 0;
            }

            int left = paddingLeft + preWidth;
            Rect rect = itemRects.get(i);
            if (null == rect) {
                rect = new Rect();
            }
            // The Rect is stored before finishRow may move its top, and the same object is shared
            // with the Item, so centering updates both.
            rect.set(left, top, left + width, top + height);
            itemRects.put(i, rect);
            // 记录当前行的最大高度
            currentHeight = Math.max(currentHeight, height);
            // 当前行的总宽度
            currentWidth += width;
            preWidth = currentWidth;

            // 当前行位置信息记录
            currentRow.addItem(new FlowLayoutManager.Item(height, childView, rect));
            // Row top and height are rewritten on every item, so the row is current whenever
            // finishRow runs.
            currentRow.setTop(top);
            currentRow.setHeight(currentHeight);

            // 到达底部了
            if (totalHeight + height > getUsableHeight() && !overflowReported) {

                if (listener != null) {
                    listener.onOverflow(i, rows.size());
                }

                overflowReported = true;
            }

            // Closing the last row here adds its height, which the wrap branch alone would never
            // do.
            if (i == getItemCount() - 1) {
                finishRow();
                totalHeight += currentHeight;
            }

        }

        // Never less than the usable height, so the scroll limit totalHeight - getUsableHeight()
        // in scrollVerticallyBy is never negative.
        totalHeight = Math.max(totalHeight, getUsableHeight());

        if (listener != null && !completeReported) {

            listener.onLayoutCompleted(rows.size());

            completeReported = true;
        }

        layoutVisibleRows(recycler, state);
    }

    /**
     * Centers each item in the row's tallest height. With row top 20, row height 60 and item
     * height 40, the offset is (60 - 40) / 2 = 10, so the item moves to top 30 and its bottom
     * becomes 30 plus its decorated height. Items already at or below that line are left alone;
     * the finished row is appended to rows and a fresh Row begins.
     */
    private void finishRow() {
        // 处理一行当中竖直居中的问题
        List<FlowLayoutManager.Item> items = currentRow.items;
        int size = items.size();
        for (int j = 0; j < size; j++) {
            FlowLayoutManager.Item item = items.get(j);
            View childView = item.view;
            // Items are looked up by adapter position, matching the keys used in onLayoutChildren.
            int pos = getPosition(childView);
            if (itemRects.get(pos).top < currentRow.top + (currentRow.height - items.get(j).height) / 2.0f) {
                Rect rect = itemRects.get(pos);
                if (null == rect) {
                    rect = new Rect();
                }

                rect.set(itemRects.get(pos).left, (int) (currentRow.top + (currentRow.height - items
                        .get(j).height) / 2.0f), itemRects
                        .get(pos).right, (int) (currentRow.top + (currentRow.height - items.get(j).height) / 2.0f + getDecoratedMeasuredHeight(childView)));
                itemRects.put(pos, rect);

                item.setRect(rect);
                items.set(j, item);
            }
        }
        currentRow.items = items;
        rows.add(currentRow);
        currentRow = new FlowLayoutManager.Row();
    }

    private void layoutVisibleRows(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }

        Rect displayRect = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset,
                getWidth() - getPaddingRight(),
                scrollOffset +
                        (getHeight() - getPaddingBottom()));

        // Each call re-adds and places every view of every row, or of the first row only when
        // singleRow is set.
        for (int i = 0; i < rows.size(); i++) {
            // 如果只展示一行，查看当前是否是第一行，是的话通过则否则直接返回
            if (singleRow) {
                if (0 < i) {
                    break;
                }
            }
            FlowLayoutManager.Row row = rows.get(i);
            float rTop = row.top;
            float rHeight = row.height;

            List<FlowLayoutManager.Item> items = row.items;

            for (int j = 0; j < items.size(); j++) {
                View view = items.get(j).view;

                measureChildWithMargins(view, 0, 0);
                addView(view);

                Rect rect = items.get(j).rect;

                // Stored Rects are in content coordinates, so subtracting scrollOffset moves them
                // to the scrolled position.
                layoutDecoratedWithMargins(view, rect.left, rect.top - scrollOffset, rect.right, rect.bottom -
                        scrollOffset);
            }
        }
    }

    /**
     * 计算可用高度
     *
     * @return
     */
    private int getUsableHeight() {
        // Height inside the vertical padding; both the overflow test and the scroll limit use it.
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    /**
     * 计算可用宽度
     *
     * @return
     */
    public int getUsableWidth() {
        return self.getWidth() - self.getPaddingLeft() - self.getPaddingRight();
    }

    /**
     * 计算总行数
     *
     * @return
     */
    public int getRowCount() {
        return rows.size();
    }

    /**
     * 计算所有行
     *
     * @return
     */
    public List<FlowLayoutManager.Row> getRows() {
        return rows;
    }

    /**
     * 总高度
     *
     * @return
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public void setLayoutListener(FlowLayoutManager.LayoutListener listener) {
        this.listener = listener;
    }

    // 按dy滚动内容，并限制在总高度范围内
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: totalHeight 1000, usable height 600, scrollOffset 350 and dy 100 give a limit
        // of 400, so dy is cut to 50. At offset 0, a dy of -30 becomes 0.
        if (scrollOffset + dy < 0) {
            dy = -scrollOffset;
        } else if (scrollOffset + dy > totalHeight - getUsableHeight()) {
            dy = totalHeight - getUsableHeight() - scrollOffset;
        }

        scrollOffset += dy;

        // Attached views are shifted by the applied distance, then the rows are laid out again at
        // the new offset; the returned dy tells RecyclerView how much was consumed.
        offsetChildrenVertical(-dy);
        layoutVisibleRows(recycler, state);

        return dy;
    }

    /**
     * One placed view with its decorated measured height and its bounds Rect, which is shared with
     * itemRects.
     */
    public class Item {

        public int height;
        public View view;
        public Rect rect;

        public Item(int height, View view, Rect rect) {
            this.height = height;
            this.view = view;
            this.rect = rect;
        }

        /**
         * 更新当前Item的绘制区域，主要用于调整top值
         *
         * @param rect 新的Rect
         */
        public void setRect(Rect rect) {
            this.rect = rect;
        }

    }

    /**
     * A laid-out row: its top offset, its tallest item height, and its items in order.
     */
    public class Row {

        public float top;
        public float height;

        public List<FlowLayoutManager.Item> items = new ArrayList<FlowLayoutManager.Item>();

        public void setTop(float top) {
            this.top = top;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void addItem(FlowLayoutManager.Item item) {
            items.add(item);
        }
    }


    public interface LayoutListener {

        /**
         * 布局完成时回调
         *
         * @param rowCount 总的行数
         */
        void onLayoutCompleted(int rowCount);

        /**
         * 到达底部时回调
         *
         * @param overflowIdx        位于最后一行的ItemView下标
         * @param displayRowCount    可同时显示，不出现滚动的行数
         */
        void onOverflow(int overflowIdx, int displayRowCount);

    }

}
