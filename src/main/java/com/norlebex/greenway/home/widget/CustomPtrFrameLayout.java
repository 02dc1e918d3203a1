/*
 * Lays out a header view above one content view and shifts both down by the current pull offset
 * held in a PtrIndicator, so the header slides into view as the content is dragged.
 * dispatchTouchEvent turns a vertical drag that canPull allows into that offset, moveTo stores it,
 * tells the UI handler chain and requests layout, and onLayout places both views from it. The
 * status moves from INIT to PREPARE when a pull starts, to LOADING when startRefresh runs, and
 * back to INIT through refreshComplete or a release short of the refresh offset. The
 * RefreshHandler decides whether a pull may start and is told when loading begins.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import homeview.PtrIndicator;
import homeview.PullRefreshUiHandler;
import homeview.RefreshHandler;
import homeview.UiHandlerChain;

/**
 * Pull-to-refresh frame: holds a header view (set with {@link #setHeaderView}) above one content
 * view. Pulling the content down (when {@link RefreshHandler#checkCanDoRefresh} allows it) moves
 * both; releasing past the refresh offset starts a refresh ({@link RefreshHandler#onRefreshBegin})
 * and keeps the header shown until {@link #refreshComplete()}. The UI handlers added with
 * {@link #addPtrUIHandler} follow every step.
 */
public class CustomPtrFrameLayout extends ViewGroup {
    /**
     * Status cycle: INIT at rest, PREPARE while a pull is under way, LOADING between startRefresh
     * and refreshComplete, and COMPLETE only briefly inside refreshComplete before the reset to
     * INIT.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private View headerView;
    private View contentView;
    private RefreshHandler ptrHandler;
    private final UiHandlerChain uiHandlers = UiHandlerChain.create();
    private final PtrIndicator indicator = new PtrIndicator();
    private byte status = PTR_STATUS_INIT;
    private boolean refreshEnabled = true;
    private boolean disableWhenHorizontalMove;
    private boolean pullToRefresh;
    private boolean keepHeader = true;
    private boolean enabledNextPtrAtOnce;
    /**
     * Set once a gesture turns horizontal and kept until the next ACTION_DOWN, so the rest of that
     * gesture goes to the children untouched.
     */
    private boolean horizontalMoving;
    /**
     * True from the move that starts a pull until the finger lifts; while it is set, moves are
     * consumed here and not passed to the children.
     */
    private boolean dragging;
    /**
     * Minimum finger travel, in pixels, before a move counts as horizontal or as the start of a
     * pull.
     */
    private final int touchSlop;

    public CustomPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(RefreshHandler handler) {
        this.ptrHandler = handler;
    }

    public void setHeaderView(View header) {
        // A null header, or the one already set, changes nothing. The old header is removed only
        // if it is still a child of this frame, and the new one is added only if it has no parent,
        // so a header that is already a child stays where it is.
        if (header == null || header == headerView) {
            return;
        }
        if (headerView != null && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = header;
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A header that implements PullRefreshUiHandler joins the handler chain so it follows
        // every step of the pull.
        if (header instanceof PullRefreshUiHandler) {
            addPtrUIHandler((PullRefreshUiHandler) header);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void addPtrUIHandler(PullRefreshUiHandler handler) {
        // The chain skips a handler it already holds.
        UiHandlerChain.add(uiHandlers, handler);
    }

    public void addUiHandler(PullRefreshUiHandler handler) {
        addPtrUIHandler(handler);
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    /** With true, the refresh starts as soon as the pull passes the refresh offset, before release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Whether the header stays shown (at the keep offset) while refreshing. */
    public void setKeepHeader(boolean keepHeader) {
        this.keepHeader = keepHeader;
    }

    public void setEnabledNextPtrAtOnce(boolean enable) {
        this.enabledNextPtrAtOnce = enable;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        indicator.setOffsetToKeep(offset);
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return status;
    }

    public PtrIndicator getIndicator() {
        return indicator;
    }

    /** Starts a refresh as if the user had pulled past the refresh offset. */
    public void autoRefresh() {
        // Runs only from rest, so it does nothing during a pull or a refresh. The header jumps
        // straight to the keep offset whatever setKeepHeader says, and the refresh then starts at
        // once.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        uiHandlers.onUIRefreshPrepare(this);
        moveTo(keepOffset(), false);
        startRefresh();
    }

    /** Ends the refresh: the header hides and the UI handlers are told and reset. */
    public void refreshComplete() {
        // The complete callback fires only when a refresh was running. The header goes back to
        // zero in every case, and any status other than INIT is reset through onUIReset, so a call
        // at rest, with the header already at zero, changes nothing.
        if (status == PTR_STATUS_LOADING) {
            status = PTR_STATUS_COMPLETE;
            uiHandlers.onUIRefreshComplete(this);
        }
        moveTo(0, false);
        if (status != PTR_STATUS_INIT) {
            status = PTR_STATUS_INIT;
            uiHandlers.onUIReset(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // A single child is the content. With two or more, only the first two are checked: the one
        // that implements PullRefreshUiHandler becomes the header through setHeaderView. If
        // neither does, the first is taken as the header without joining the handler chain. With
        // no children, both views stay unset.
        if (count == 1) {
            contentView = getChildAt(0);
        } else if (count >= 2) {
            View first = getChildAt(0);
            View second = getChildAt(1);
            if (first instanceof PullRefreshUiHandler) {
                setHeaderView(first);
                contentView = second;
            } else if (second instanceof PullRefreshUiHandler) {
                setHeaderView(second);
                contentView = first;
            } else {
                contentView = second;
                headerView = first;
            }
        }
    }

    private View content() {
        // The content is looked up again when it is unset or no longer a child; the last child
        // that is not the header wins, so children header, A, B give B.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    contentView = child;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes the frame itself from the specs; the children are then measured
        // one by one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            // The header gets an UNSPECIFIED height so it measures at its full natural height even
            // in a small frame; the content is held to the frame's height less its vertical
            // padding.
            int childHeight = child == headerView
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidth, childHeight);
        }
        if (headerView != null) {
            indicator.setHeaderHeight(headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The pull offset drives both views: the header's bottom sits at the offset and the
        // content's top starts there. With a 120 px header and offset 50, the header spans top-70
        // to top+50 and the content begins at top+50; at offset 0 the header lies wholly above the
        // frame.
        int offset = indicator.getCurrentPos();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null && headerView.getVisibility() != GONE) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top + offset - h, left + headerView.getMeasuredWidth(), top + offset);
        }
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    private boolean canPull() {
        // No pull starts while refresh is off, the view is disabled, there is no content, or a
        // refresh is running. With no RefreshHandler, every other pull is allowed.
        if (!refreshEnabled || !isEnabled() || content() == null || status == PTR_STATUS_LOADING) {
            return false;
        }
        return ptrHandler == null || ptrHandler.checkCanDoRefresh(this, content(), headerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With refresh off, the view disabled or no content, touches pass straight to the
        // children.
        if (!refreshEnabled || !isEnabled() || content() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                horizontalMoving = false;
                dragging = false;
                indicator.onPress(ev.getX(), ev.getY());
                // The down goes to the children, but true is returned every time so this frame
                // keeps getting the moves of the gesture even when no child claims it.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                indicator.onMove(ev.getX(), ev.getY(), 0, 0);
                // Distances are measured from the press point, not the previous move, so dx and dy
                // are the total travel of the gesture.
                float dx = ev.getX() - indicator.pressedPoint.x;
                float dy = ev.getY() - indicator.pressedPoint.y;
                // The horizontal lock is checked only before a pull starts: the travel must pass
                // the touch slop and be wider than it is tall.
                if (disableWhenHorizontalMove && !dragging && !horizontalMoving
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalMoving = true;
                }
                if (horizontalMoving) {
                    return super.dispatchTouchEvent(ev);
                }
                // A pull starts only on downward travel past the slop and only when canPull
                // agrees.
                if (!dragging && dy > touchSlop && canPull()) {
                    dragging = true;
                    status = PTR_STATUS_PREPARE;
                    uiHandlers.onUIRefreshPrepare(this);
                }
                if (dragging) {
                    // The offset is the travel divided by the indicator's resistance and never
                    // below zero: dy 300 with resistance 1.5 gives 200. Dragging back above the
                    // press point holds the offset at 0 while the drag stays active.
                    int target = Math.max(0, (int) (dy / indicator.getResistance()));
                    moveTo(target, true);
                    // With pullToRefresh on, the refresh starts during the drag once the offset
                    // reaches offsetToRefresh; the status then becomes LOADING, so it starts only
                    // once per pull.
                    if (pullToRefresh && status == PTR_STATUS_PREPARE && target >= offsetToRefresh()) {
                        startRefresh();
                    }
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.onRelease();
                // A finished pull is settled by onRelease. The children then get an ACTION_CANCEL
                // copy of the event instead of the up, so a pressed child does not take the pull
                // as a tap; the copy is recycled after use.
                if (dragging) {
                    dragging = false;
                    onRelease();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private int offsetToRefresh() {
        // The refresh threshold is the header height times the indicator's ratio: a 150 px header
        // with ratio 1.2 gives 180. When that comes to zero or less, as with no header or an
        // unmeasured one, it falls back to 60 dp, which is 180 px at density 3.
        int header = headerView != null ? headerView.getMeasuredHeight() : 0;
        int offset = (int) (header * indicator.getRatioOfHeaderHeightToRefresh());
        return offset > 0 ? offset : (int) (getResources().getDisplayMetrics().density * 60);
    }

    private int keepOffset() {
        // A negative keep offset stands for the header's measured height, or 0 with no header.
        int keep = indicator.getOffsetToKeep();
        if (keep < 0) {
            keep = headerView != null ? headerView.getMeasuredHeight() : 0;
        }
        return keep;
    }

    private void onRelease() {
        // A release past the threshold while still preparing starts the refresh; a refresh already
        // started during the drag stays LOADING.
        if (status == PTR_STATUS_PREPARE && indicator.getCurrentPos() >= offsetToRefresh()) {
            startRefresh();
        }
        // While loading, the header stays at the keep offset, or hides at 0 when keepHeader is
        // off. Otherwise the pull is dropped and the handlers are reset. moveTo sets each position
        // at once.
        if (status == PTR_STATUS_LOADING) {
            moveTo(keepHeader ? keepOffset() : 0, false);
        } else {
            moveTo(0, false);
            status = PTR_STATUS_INIT;
            uiHandlers.onUIReset(this);
        }
    }

    private void startRefresh() {
        // The UI handlers hear onUIRefreshBegin before the RefreshHandler starts loading; with no
        // RefreshHandler, only the UI changes.
        status = PTR_STATUS_LOADING;
        uiHandlers.onUIRefreshBegin(this);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void moveTo(int pos, boolean underTouch) {
        int last = indicator.getCurrentPos();
        indicator.setCurrentPos(pos);
        // Handlers are told and layout is requested only when the offset actually changes.
        // underTouch tells them whether a finger drives the move, and the current status goes
        // along with it.
        if (last != pos) {
            uiHandlers.onUIPositionChange(this, underTouch, status, indicator);
            requestLayout();
        }
    }
}
