/*
 * Sums each onScrolled dx into scrollX, rounds it to the nearest card index, and scales that card
 * and its two neighbours vertically by how far the scroll sits from the card's aligned offset.
 * When scrolling stops exactly at the first or last card's offset, it switches off the shared
 * ToggleSnapHelper so the end position is kept. Offsets assume every card is itemWidth wide, and
 * attachToRecyclerView must run before reset.
 */
package homeview;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.util3.DrawableUtils;

/**
 * 给 SnapHelper 添加了两个功能：
 * 1. 按 itemWidth 动态缩放 item view
 * 2. 在列表首尾处禁用 snapHelper 的对齐动作
 */
public class CardScaleSnapHelper {

    public ToggleSnapHelper snapHelper;

    // 将要处理缩放的 recyclerView
    public RecyclerView recyclerView;

    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView.Adapter adapter;

    /**
     * 累计的横向滚动距离
     */
    public int scrollX;

    /**
     * recyclerView 的 item view 的宽度
     */
    public int itemWidth;

    public int currentPosition;

    /**
     * 最小缩放倍率
     */
    public float minScale = 0.9f;

    public CardScaleSnapHelper() {
        this.scrollX = DrawableUtils.dpToPxInt(15);
        snapHelper = new ToggleSnapHelper();
    }

    public void attachToRecyclerView(int width , @NotNull RecyclerView recyclerView) {
        itemWidth = width;
        this.recyclerView = recyclerView;
        // The adapter and layout manager are captured once here. If the list has neither yet,
        // scaling and snap toggling stay off.
        adapter = recyclerView.getAdapter();
        layoutManager = recyclerView.getLayoutManager();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when the list goes idle. With itemWidth 800 and 5 items, a scrollX of 0
                // or 3200 disables snapping. Any other stop, or any non-idle state, re-enables it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    snapHelper.snapDisabled =
                            scrollX == 0 || scrollX == positionToOffset(adapter.getItemCount() - 1);
                } else {
                    snapHelper.snapDisabled = false;
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
                updateCurrentPosition();
                updateScales();
            }
        });
        // Non-positive widths fall back to 280dp, which keeps the division in updateScales away
        // from zero or a negative width.
        if (width <= 0) {
            itemWidth = DrawableUtils.dpToPxInt(280);
        }
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Requires attachToRecyclerView first, because layoutManager is dereferenced. It jumps to the
     * first card and restores the starting scroll state, so the next scale pass measures from
     * position 0.
     */
    public void reset() {
        layoutManager.scrollToPosition(0);
        scrollX = DrawableUtils.dpToPxInt(15);
        currentPosition = 0;
        updateScales();
    }

    private void updateCurrentPosition() {
        if (itemWidth > 0) {
            // The nearest card: itemWidth 840 and scrollX 1300 give position 2. The guard avoids
            // dividing by zero.
            currentPosition = Math.round((float) scrollX / itemWidth);
            Log.e("card_scale_snap_helper" , "onScrolled scrollX：" + scrollX + " currentPos:" + currentPosition);
        }
    }

    /**
     * 按当前滚动距离缩放当前卡片及其前后两张卡片
     */
    private void updateScales() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        // Worked case with minScale 0.9 and itemWidth 800: scrollX 1700 rounds to position 2 at
        // offset 1600, giving a gap of 100 and a ratio of 0.125. The neighbours then get scaleY
        // 0.9125 and the centre card 0.9875.
        int currentOffset =
                positionToOffset(currentPosition);
        int gapToCenter = Math.abs(scrollX - currentOffset);
        double offsetRatio = gapToCenter * 1.0 / itemWidth;
        // The floor keeps the ratio just above zero when the scroll sits exactly on a card.
        float positionOffsetDis = (float) Math.max(offsetRatio , 0.0001);
        View lastItemView = null;
        View centerView = null;
        View nextView = null;

        // 渐变序列：前一个 -> 当前 -> 后一个

        int nextIndex = currentPosition - 1;
        // nextIndex holds the card before the current one. findViewByPosition gives null for cards
        // not laid out, and each null view is skipped.
        if (nextIndex >= 0) {
            lastItemView = layoutManager.findViewByPosition(nextIndex);
        }
        centerView = layoutManager.findViewByPosition(currentPosition);
        if (currentPosition < adapter.getItemCount() - 1) {
            nextView = layoutManager.findViewByPosition(currentPosition + 1);
        }
        if (lastItemView != null) {
            lastItemView.setScaleY(minScale + (1 - minScale) * positionOffsetDis);
        }
        if (centerView != null) {
            centerView.setScaleY(1 + (minScale - 1) * positionOffsetDis);
        }
        if (nextView != null) {
            nextView.setScaleY(minScale + (1 - minScale) * positionOffsetDis);
        }
    }

    private int positionToOffset(int position) {
        return itemWidth * position;
    }
}
