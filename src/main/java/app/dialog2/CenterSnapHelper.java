/*
 * Snaps a RecyclerView so that an item's centre lands on the centre of the padded content area, on
 * whichever axis the layout manager scrolls. After a fling, findTargetSnapPosition picks the
 * nearest child on the fling side, and the scroller from createScroller settles it using
 * calculateDistanceToFinalSnap. When scrolling stops, findSnapView picks the child nearest the
 * centre and the same distance method brings it there. Every measurement goes through
 * distanceToCenter and OrientationHelper instances cached per layout manager. attachToRecyclerView
 * must run before createScroller is used, because the scroller reads the stored recyclerView.
 */
package app.dialog2;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 居中滑动
 */
public class CenterSnapHelper extends SnapHelper {

    /**
     * Upper bound, in milliseconds, on the time calculateTimeForScrolling returns for any
     * distance.
     */
    public static final int MAX_SCROLL_DURATION = 100;
    /**
     * Set in attachToRecyclerView; the scroller takes its Context from it and reads the current
     * layout manager through it, so it must be non-null before createScroller runs.
     */
    public RecyclerView recyclerView;

    /**
     * Built lazily by getVerticalHelper and rebuilt whenever the layout manager it wraps differs
     * from the one passed in.
     */
    @Nullable
    public OrientationHelper verticalHelper;

    /**
     * Same caching rule as verticalHelper, for the horizontal axis.
     */
    @Nullable
    public OrientationHelper horizontalHelper;

    /**
     * Returns {dx, dy} that move targetView's centre onto the container centre, with 0 on any axis
     * the layout manager cannot scroll. For example, with start padding 0 and 1000 px of space the
     * centre is 500; a child starting at 600 and 200 px wide has its centre at 700, so that axis
     * gets 200.
     */
    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = distanceToCenter(layoutManager, targetView, helper);
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = distanceToCenter(layoutManager, targetView, helper);
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Picks the attached child whose centre is nearest the container centre. The vertical axis
     * wins when both axes can scroll, and the result is null when neither can.
     */
    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            return findCenterView(layoutManager, helper);
        } else if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            return findCenterView(layoutManager, helper);
        }

        return null;
    }

    /**
     * Returns null unless the layout manager implements ScrollVectorProvider, so only such
     * managers get a smooth scroller.
     */
    @Override
    public LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        //noinspection InstanceofConcreteClass
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(),
                        targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // 如果父类给出的滚动时间小于最大滚动时间，则使用父类的滚动时间，否则使用最大滚动时间
                return Math.min(MAX_SCROLL_DURATION, super.calculateTimeForScrolling(dx));
            }

            // At 160 dpi this gives 25/160, about 0.156 ms per pixel, so 1000 px would take about
            // 156 ms before calculateTimeForScrolling caps it at 100.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 返回滚动每像素的毫秒数。
                return 25f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * itemView左边距父view左边的距离 + 该itemView一半宽度 - （父view内容区起点 + 内容区一半的宽度）
     * 距离右边也一样
     */
    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // Negative when the child's centre lies before the container centre, positive after it,
        // and zero when centred; findTargetSnapPosition uses this sign to sort children into
        // before and after sides. Integer division drops half a pixel for odd sizes.
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);

        final int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        //父view 距离边的距离 + (父view大小/2) + padding大小
        final int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;

        int currentMini = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int currentChildCenter =
                    helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int distance = Math.abs(currentChildCenter - center);

            if (distance < currentMini) {
                currentMini = distance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    /**
     * A positive velocity on the scrolling axis counts as forward, and zero counts as backward.
     * Unlike findSnapView, this checks the horizontal axis first when both can scroll.
     */
    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    /**
     * Asks the layout manager for the scroll vector toward the last item; a negative component
     * means the end of the data lies toward the start of the view, as in a reversed layout. A
     * manager without scroll vectors, or a null vector, counts as not reversed. Callers must
     * ensure itemCount is non-zero, as findTargetSnapPosition does.
     */
    private boolean isLastItemReversed (RecyclerView.LayoutManager layoutManager) {
        int itemCount = layoutManager.getItemCount();
        //noinspection InstanceofConcreteClass
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager)
                .computeScrollVectorForPosition(itemCount - 1);
        return vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0);
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilding when the layout manager changes keeps measurements from going through a
        // manager the RecyclerView no longer uses.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return horizontalHelper;
    }

    @Nullable
    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            return getHorizontalHelper(layoutManager);
        } else {
            return null;
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                      int velocityX,
                                      int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        OrientationHelper helper = getHelper(layoutManager);
        if (helper == null) {
            return RecyclerView.NO_POSITION;
        }

        // leastBeforeSide tracks the largest non-positive distance, the child closest at or before
        // the centre, and leastAfterSide the smallest non-negative one; a child exactly centred,
        // at distance 0, fills both.
        int leastAfterSide = Integer.MAX_VALUE;
        int leastBeforeSide = Integer.MIN_VALUE;

        View beforeSide = null;
        View afterSide = null;
        //获取添加的子视图的数量
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            //计算与父view中心的距离
            final int distance = distanceToCenter(layoutManager, child, helper);

            if (distance <= 0 && distance > leastBeforeSide) {
                beforeSide = child;
                leastBeforeSide = distance;
            }

            if (distance >= 0 && distance < leastAfterSide) {
                afterSide = child;
                leastAfterSide = distance;
            }
        }
        //右边
        boolean forwardFling = isForwardFling(layoutManager, velocityX, velocityY);
        // A forward fling goes to the nearest child at or after the centre and a backward one to
        // the nearest at or before it; the usual case returns here.
        if (forwardFling && afterSide != null) {
            return layoutManager.getPosition(afterSide);
        }
        //左边
        if (!forwardFling && beforeSide != null) {
            return layoutManager.getPosition(beforeSide);
        }
        //中间
        final View currentView = forwardFling ? beforeSide : afterSide;
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(currentView);
        int direction = 1;
        //最后一个view是否反向
        boolean reverse = isLastItemReversed(layoutManager);
        //反向与滑动方向一致时取前一个，否则取后一个
        if (reverse == forwardFling) {
            direction = -1;
        }
        int target = position + direction;
        if (target >= 0 && target < itemCount) {
            return target;
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The base class attaches first, then this keeps its own reference; passing null detaches
        // and also clears the field.
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
