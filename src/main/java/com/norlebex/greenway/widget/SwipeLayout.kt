/*
 * Implements a swipe-to-reveal container: the first visible child is the content, which alone sets
 * the layout's size, and any later child is an action panel placed just outside the content on the
 * dragEdge side and revealed by scrolling the whole view. Every touch event, whether seen through
 * onInterceptTouchEvent or onTouchEvent, goes to handleTouchEvent. It records the down point, asks
 * interceptParentTouchEvent whether the gesture is a drag along the edge's axis, moves the scroll
 * offset through the drag helpers and, on release, lets fling choose between the expand and revoke
 * animations. Those animations set the expanded flag and call the SwipeListener when they end. A
 * companion object shared by all instances remembers the last layout that began expanding, so a
 * touch on another layout or a detach closes it, and it keeps a flag for whether any gesture is
 * under way.
 */
package com.norlebex.greenway.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import kotlin.math.abs


class SwipeLayout : ViewGroup {
    /**
     * onExpanded and onRevoked fire when the expand and revoke animations end, and quickRevoke
     * also fires onRevoked at once; onClick fires on a tap while the layout is collapsed.
     */
    interface SwipeListener {
        fun onExpanded(layout: SwipeLayout)
        fun onRevoked(layout: SwipeLayout)
        fun onClick(layout: SwipeLayout)
    }

    /**
     * Id of the first pointer at ACTION_DOWN; fling reads the x or y velocity of this pointer
     * only.
     */
    private var pointerId = 0
    /**
     * Set in onMeasure from the measured width (left/right) or height (top/bottom) of the last
     * visible action child; expand animates to exactly this offset and fling compares against half
     * of it.
     */
    private var maxExpandDistance = 0  // 展开时的最大距离
    /**
     * Copied from maxExpandDistance after each action child is measured; the drag helpers clamp
     * the scroll offset to it.
     */
    private var maxDragDistance = 0
    /**
     * Only interceptParentTouchEvent sets it and only ACTION_UP/CANCEL clears it; while true, MOVE
     * returns true so onInterceptTouchEvent takes the stream from children, and release runs fling
     * instead of tap detection.
     */
    private var dragging // 标志是否正在触发滑动事件
            = false
    /**
     * Changes only when an animation ends or in quickRevoke, not while the finger drags; when
     * true, interceptParentTouchEvent accepts a drag in either direction along the axis, onLayout
     * re-applies the full offset and taps do not call onClick.
     */
    private var expanded // 标志"展开"/"收起" 状态 ，true：展开
            = false
    private var swipeListener // 事件监听
            : SwipeListener? = null
    /**
     * Raw screen coordinates, so they stay valid while the view itself scrolls; move measures
     * touch slop from here and interceptParentTouchEvent tests drag direction against it.
     */
    private val firstPointF = PointF(0f, 0f) // 首次点击的坐标

    /**
     * Set at ACTION_DOWN and then advanced only inside the drag helpers, so until a drag step runs
     * it still holds the down point; it is set to (0, 0) after release.
     */
    private val lastPointF = PointF(0f, 0f) // 上一个move事件触发时的坐标
    /**
     * Chooses the side where onLayout places the action child, the axis and sign of every scroll
     * and which velocity sign counts as opening; it starts as DRAG_RIGHT.
     */
    private var dragEdge = DRAG_RIGHT // 触发动画的边
    /**
     * When false, ACTION_MOVE returns before any drag check or scroll, so the layout can only be
     * tapped; DOWN and UP handling still run.
     */
    private var canDrag // 标志是否可拖动
            = true
    /**
     * Distance in pixels, scaled for the display, that a finger must travel from the down point
     * before move scrolls, and under which a release counts as a tap.
     */
    private var touchSlop = 0

    // 滑动速率
    private var maxVelocity = 0

    // 计算x、y轴滑动速率velocity
    private var velocityTracker: VelocityTracker? = null

    // 当前的展开/复位动画
    private var animator: ValueAnimator? = null

    constructor(context: Context?) : this(context, null) {}
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * Both values come from ViewConfiguration scaled for this display: touchSlop gates drags and
     * taps, and maxVelocity caps the velocity fling computes.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val configuration = ViewConfiguration.get(getContext())
        touchSlop = configuration.scaledTouchSlop
        val velocityConfiguration = ViewConfiguration.get(getContext())
        maxVelocity = velocityConfiguration.scaledMaximumFlingVelocity
    }

    /**
     * handleTouchEvent also sees every event headed for a child; once it reports a drag, returning
     * true makes the framework send ACTION_CANCEL to the child and route the rest of the gesture
     * to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val listener = handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev) || listener
    }

    /**
     * Events not consumed as a drag go to View's default handling, which, with isClickable set in
     * onMeasure, consumes ACTION_DOWN so later events of the gesture still arrive here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isInterceptTouch = handleTouchEvent(event)
        return if (!isInterceptTouch) super.onTouchEvent(event) else isInterceptTouch
    }

    /**
     * Takes effect on the next ACTION_MOVE; it does not close a layout that is already expanded.
     */
    fun setCanDrag(can: Boolean) {
        canDrag = can
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSwipeListener(listener: SwipeListener) {
        swipeListener = listener
    }

    /**
     * The first child gets the parent's specs, and its measured size plus padding becomes this
     * view's size; each later visible child is measured with its cross-axis spec fixed from the
     * content's size. For example, content measured at 1080 by 200 and a DRAG_RIGHT action
     * measuring 300 wide give a view of 1080 by 200 plus padding and a maxExpandDistance of 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Makes View.onTouchEvent consume ACTION_DOWN even when no child does, so the layout keeps
        // receiving the gesture.
        isClickable = true // 设置当前view可点击
        val childCount = childCount
        var dWidth = 0
        var dHeight = 0
        // If child 0 is GONE, dWidth and dHeight stay 0, so action children get a zero cross-axis
        // spec and the view shrinks to its padding.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 跳过gone的控件
            if (child.visibility != View.GONE) {
                // 第一个孩子，默认显示在屏幕上
                if (i == 0) {
                    // 重要 ：测量每个child的宽高。⚠️如果不手动测量，无法获取该Child的宽高
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                    // 内容的宽高决定本控件的宽高
                    dWidth = child.measuredWidth
                    dHeight = child.measuredHeight
                }
                // action的child
                else {
                    // 父控件给child指定【测量模式】、【测量大小】
                    when (dragEdge) {
                        DRAG_LEFT -> {
                            // spec_height限定为内容的高度
                            measureChild(
                                child, widthMeasureSpec,
                                MeasureSpec.makeMeasureSpec(dHeight, MeasureSpec.EXACTLY)
                            )
                            maxExpandDistance = child.measuredWidth
                        }
                        DRAG_TOP -> {
                            // spec_width限定为内容的宽度
                            measureChild(
                                child,
                                MeasureSpec.makeMeasureSpec(dWidth, MeasureSpec.EXACTLY),
                                heightMeasureSpec
                            )
                            maxExpandDistance = child.measuredHeight
                        }
                        DRAG_RIGHT -> {
                            // spec_height限定为内容的高度
                            measureChild(
                                child, widthMeasureSpec,
                                MeasureSpec.makeMeasureSpec(dHeight, MeasureSpec.EXACTLY)
                            )
                            maxExpandDistance = child.measuredWidth
                        }
                        DRAG_BOTTOM -> {
                            measureChild(
                                child,
                                MeasureSpec.makeMeasureSpec(dWidth, MeasureSpec.EXACTLY),
                                heightMeasureSpec
                            )
                            maxExpandDistance = child.measuredHeight
                        }
                    }
                    // Assigned for every visible action child, so with several, the last one's
                    // size wins; if none is visible, both keep their previous values.
                    maxDragDistance = maxExpandDistance
                }
            }
        }
        // The action child adds nothing to the size, so it lies outside these bounds and is only
        // brought into view by scrolling.
        setMeasuredDimension(
            dWidth + paddingLeft + paddingRight,
            dHeight + paddingTop + paddingBottom
        )
    }

    /**
     * 手动控制view的布局，onLayout()方法是控制base视图中每个子视图的布局。
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 初始化左padding偏移
        var leftOffset = paddingLeft
        // 初始化top padding偏移
        var topOffset = paddingTop
        // leftOffset and topOffset advance only past child 0, ending at its right and bottom
        // edges; DRAG_RIGHT and DRAG_BOTTOM use them to butt the action against the content, while
        // DRAG_LEFT and DRAG_TOP place it at negative coordinates before the padding edge.
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == View.GONE) {
                continue
            }
            if (i == 0) { // 第一个孩子，默认显示在屏幕上
                childView.layout(
                    leftOffset, topOffset, leftOffset + childView.measuredWidth,
                    topOffset + childView.measuredHeight
                )
                // leftOffset 累加
                leftOffset += childView.measuredWidth
                topOffset += childView.measuredHeight
            } else { // 第二个孩子，隐藏在内容后面的action
                val width = childView.measuredWidth
                val height = childView.measuredHeight
                // Every action child is placed at the same spot on the chosen edge, so several
                // would overlap. For DRAG_RIGHT with paddingLeft 16 and content 1080 wide, an
                // action 300 wide spans 1096 to 1396, and a scrollX of 300 shifts it on screen to
                // 796 to 1096.
                when (dragEdge) {
                    DRAG_LEFT ->                             // 放在内容的左侧
                        childView.layout(
                            paddingLeft - width,
                            paddingTop, paddingLeft,
                            paddingTop + height
                        )
                    DRAG_TOP -> childView.layout(
                        paddingLeft, paddingTop - height,
                        paddingLeft + width, paddingTop
                    )
                    DRAG_RIGHT ->                             // 放在内容的右侧
                        // ⚠️ 参数 leftOffset
                        childView.layout(
                            leftOffset, paddingTop,
                            leftOffset + width, paddingTop + height
                        )
                    DRAG_BOTTOM -> childView.layout(
                        paddingLeft, topOffset,
                        paddingLeft + width, topOffset + height
                    )
                }
            }
        }
        // Settle an open layout at the newly measured maxExpandDistance unless an animation is running.
        if (expanded && animator?.isRunning != true) {
            // Negative offsets reveal the left or top action and positive ones the right or bottom
            // action, matching expand's targets; the block is skipped while an animator runs, so
            // layout does not jump over the animated value.
            when (dragEdge) {
                DRAG_LEFT -> scrollTo(-maxExpandDistance, 0)
                DRAG_RIGHT -> scrollTo(maxExpandDistance, 0)
                DRAG_TOP -> scrollTo(0, -maxExpandDistance)
                DRAG_BOTTOM -> scrollTo(0, maxExpandDistance)
            }
        }
    }

    /**
     * 1、展开动画
     * 当手指滑动，然后离开屏幕的时候，如果滑动的距离达到action控件的一半，
     * 那么在手指放开的时候会自动滑到完全展开；
     * 如果滑动距离小于action控件的一半，那么松开后会恢复原位。
     */
    private fun expand() {
        // Registers this layout as the open one before the animation starts, so an ACTION_DOWN on
        // another layout or a detach revokes it even mid-animation.
        currentLayout = this
        // 参数1:开始值；参数2:结束值。由scrollX到maxExpandDistance
        var a = ValueAnimator.ofInt(scrollX, maxExpandDistance)
        // Animates the offset on the edge's axis from where the drag left it to the full signed
        // distance; for example, DRAG_RIGHT with scrollX 120 and maxExpandDistance 300 runs from
        // 120 to 300 over 100 ms.
        when (dragEdge) {
            DRAG_LEFT -> {
                a = ValueAnimator.ofInt(scrollX, -maxExpandDistance)
                a.addUpdateListener { animation -> scrollTo((animation.animatedValue as Int), 0) }
            }
            DRAG_RIGHT -> {
                a = ValueAnimator.ofInt(scrollX, maxExpandDistance)
                a.addUpdateListener { animation -> scrollTo((animation.animatedValue as Int), 0) }
            }
            DRAG_TOP -> {
                a = ValueAnimator.ofInt(scrollY, -maxExpandDistance)
                a.addUpdateListener { animation -> scrollTo(0, (animation.animatedValue as Int)) }
            }
            DRAG_BOTTOM -> {
                a = ValueAnimator.ofInt(scrollY, maxExpandDistance)
                a.addUpdateListener { animation -> scrollTo(0, (animation.animatedValue as Int)) }
            }
        }
        a.interpolator = LinearInterpolator()
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // The flag and the callback wait for the end of the animation, so listeners see
                // the final offset.
                expanded = true
                if (swipeListener != null) {
                    swipeListener!!.onExpanded(this@SwipeLayout)
                }
            }
        })
        a.duration = 100
        // Kept so onLayout can tell that an animation currently drives the scroll offset.
        animator = a
        a.start()
    }

    /**
     * 2、复位动画
     */
    private fun revoke() {
        // Animates the offset on the edge's axis back to 0 over 100 ms, then clears expanded and
        // calls onRevoked, even if the layout was already closed; it leaves currentLayout pointing
        // at this layout.
        var a = ValueAnimator.ofInt(scrollX, 0)
        a.addUpdateListener { animation -> scrollTo((animation.animatedValue as Int), 0) }
        when (dragEdge) {
            DRAG_LEFT -> {
                a = ValueAnimator.ofInt(scrollX, 0)
                a.addUpdateListener { animation -> scrollTo((animation.animatedValue as Int), 0) }
            }
            DRAG_RIGHT -> {
                a = ValueAnimator.ofInt(scrollX, 0)
                a.addUpdateListener { animation -> scrollTo((animation.animatedValue as Int), 0) }
            }
            DRAG_TOP -> {
                a = ValueAnimator.ofInt(scrollY, 0)
                a.addUpdateListener { animation -> scrollTo(0, (animation.animatedValue as Int)) }
            }
            DRAG_BOTTOM -> {
                a = ValueAnimator.ofInt(scrollY, 0)
                a.addUpdateListener { animation -> scrollTo(0, (animation.animatedValue as Int)) }
            }
        }
        a.interpolator = LinearInterpolator()
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                expanded = false
                if (swipeListener != null) {
                    swipeListener!!.onRevoked(this@SwipeLayout)
                }
            }
        })
        a.duration = 100
        animator = a
        a.start()
    }

    /**
     * Resets instantly without an animation and reports onRevoked right away; it neither touches a
     * running animator nor clears currentLayout.
     */
    fun quickRevoke() {
        scrollTo(0, 0) // 第一个参数为横坐标，大于0的话向左滚动，小于0的话向右滚动；第二个参数为纵坐标，大于0的话向上滚动，小于0的话向下滚动
        // scrollTo（0，0）的作用就是将「偏移」进行复位
        expanded = false
        if (swipeListener != null) {
            swipeListener!!.onRevoked(this@SwipeLayout)
        }
    }

    /**
     * Revokes whichever layout is registered as open, which need not be this one, and clears the
     * shared reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (currentLayout != null) {
            currentLayout!!.revoke()
            currentLayout = null
        }
    }

    /**
     * dx is the raw movement since the previous step, and scrollBy(-dx) shifts the content the
     * same way, so a rightward move makes scrollX more negative and reveals the left action.
     * Moving back toward closed snaps to 0 once the remaining offset is no larger than the step,
     * which catches overshoot: scrollX -30 with dx -50 becomes 20 and then 0. Moving open stops at
     * -maxDragDistance.
     */
    private fun dragLeft(event: MotionEvent) {
        val dx = event.rawX - lastPointF.x
        scrollBy(-dx.toInt(), 0)
        // Indexed assignment on PointF calls set(x, y), storing both raw coordinates as the base
        // for the next step.
        lastPointF[event.rawX] = event.rawY
        if (dx < 0) {
            if (abs(scrollX) - abs(dx) <= 0) {
                scrollTo(0, 0)
            }
        }
        if (dx > 0) {
            if (abs(scrollX) >= maxDragDistance) {
                scrollTo(-maxDragDistance, 0)
            }
        }
    }

    /**
     * Mirror of dragLeft with the action on the right: a leftward move (dx < 0) raises scrollX,
     * which is clamped at maxDragDistance, so 320 becomes 300 with a limit of 300; a rightward
     * move snaps to 0 when the remaining offset is no larger than the step.
     */
    private fun dragRight(event: MotionEvent) {
        val dx = event.rawX - lastPointF.x
        scrollBy(-dx.toInt(), 0)
        lastPointF[event.rawX] = event.rawY
        if (dx > 0) {
            if (abs(scrollX) - abs(dx) <= 0) {
                scrollTo(0, 0)
            }
        }
        if (dx < 0) {
            if (abs(scrollX) >= maxDragDistance) {
                scrollTo(maxDragDistance, 0)
            }
        }
    }

    /**
     * Vertical form of dragLeft: a downward move makes scrollY negative to reveal the top action,
     * clamped at -maxDragDistance, and an upward move snaps to 0 near the closed position.
     */
    private fun dragTop(event: MotionEvent) {
        val dy = event.rawY - lastPointF.y
        scrollBy(0, -dy.toInt())
        lastPointF[event.rawX] = event.rawY
        if (dy < 0) {
            if (abs(scrollY) - abs(dy) <= 0) {
                scrollTo(0, 0)
            }
        }
        if (dy > 0) {
            if (abs(scrollY) >= maxDragDistance) {
                scrollTo(0, -maxDragDistance)
            }
        }
    }

    /**
     * Vertical form of dragRight: an upward move raises scrollY up to maxDragDistance, and a
     * downward move snaps to 0 when the remaining offset is no larger than the step.
     */
    private fun dragBottom(event: MotionEvent) {
        val dy = event.rawY - lastPointF.y
        scrollBy(0, -dy.toInt())
        lastPointF[event.rawX] = event.rawY
        if (dy > 0) {
            if (abs(scrollY) - abs(dy) <= 0) {
                scrollTo(0, 0)
            }
        }
        if (dy < 0) {
            if (abs(scrollY) >= maxDragDistance) {
                scrollTo(0, maxDragDistance)
            }
        }
    }

    /**
     * Obtains a tracker lazily at the first event of a gesture and feeds it every event,
     * ACTION_DOWN included, so fling sees the whole gesture.
     */
    private fun acquireVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain() // 获取VelocityTracker类实例
        }
        velocityTracker!!.addMovement(event)
    }

    /**
     * Recycles the tracker after each release so the next gesture starts with a fresh one; a
     * second call does nothing because of the null check.
     */
    private fun releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * Called only on release after a drag, after acquireVelocityTracker has run for that event, so
     * the tracker is non-null. A fling faster than 1000 px/s on the axis decides first: in the
     * opening direction it expands, in the other it revokes. Otherwise the offset decides: at
     * least half of maxExpandDistance (integer division, so 150 for 300 or 301) expands, and less
     * revokes. For DRAG_RIGHT with scrollX 160 of 300 and velocity -400, the speed is below the
     * threshold and 160 is at least 150, so it expands.
     */
    private fun fling() {
        // 求速率 // The required unit of velocity is pixels/seconds. // 结果为正时向右(下)滑动，结果为负时向左(上)滑动。
        velocityTracker!!.computeCurrentVelocity(1000, maxVelocity.toFloat())
        when (dragEdge) {
            DRAG_LEFT -> {
                val xV = velocityTracker!!.getXVelocity(pointerId)
                if (xV > 1000) {
                    expand()
                } else if (xV < -1000) {
                    revoke()
                } else if (abs(scrollX) >= maxExpandDistance / 2) {
                    expand()
                } else if (abs(scrollX) < maxExpandDistance / 2) {
                    revoke()
                }
            }
            DRAG_RIGHT -> {
                val xV = velocityTracker!!.getXVelocity(pointerId)
                if (xV < -1000) {
                    expand()
                } else if (xV > 1000) {
                    revoke()
                } else if (abs(scrollX) >= maxExpandDistance / 2) {
                    expand()
                } else if (abs(scrollX) < maxExpandDistance / 2) {
                    revoke()
                }
            }
            DRAG_TOP -> {
                val yV = velocityTracker!!.getYVelocity(pointerId)
                if (yV > 1000) {
                    expand()
                } else if (yV < -1000) {
                    revoke()
                } else if (abs(scrollY) >= maxExpandDistance / 2) {
                    expand()
                } else if (abs(scrollY) < maxExpandDistance / 2) {
                    revoke()
                }
            }
            DRAG_BOTTOM -> {
                val yV = velocityTracker!!.getYVelocity(pointerId)
                if (yV < -1000) {
                    expand()
                } else if (yV > 1000) {
                    revoke()
                } else if (abs(scrollY) >= maxExpandDistance / 2) {
                    expand()
                } else if (abs(scrollY) < maxExpandDistance / 2) {
                    revoke()
                }
            }
        }
    }

    /**
     * Scrolls only after the finger has moved touchSlop along the edge's axis from the down point,
     * and does not consult dragging. Because lastPointF still holds the down point at that moment,
     * the first step includes the whole distance since DOWN; with a slop of 16 px, the first jump
     * is at least 16 px.
     */
    private fun move(event: MotionEvent) {
        when (dragEdge) {
            DRAG_LEFT -> if (abs(event.rawX - firstPointF.x) >= touchSlop) {
                dragLeft(event)
            }
            DRAG_TOP -> if (abs(event.rawY - firstPointF.y) >= touchSlop) {
                dragTop(event)
            }
            DRAG_RIGHT -> if (abs(event.rawX - firstPointF.x) >= touchSlop) {
                dragRight(event)
            }
            DRAG_BOTTOM -> if (abs(event.rawY - firstPointF.y) >= touchSlop) {
                dragBottom(event)
            }
        }
    }

    /**
     * 尽可能在父容器拦截之前拦截touch事件。
     */
    private fun interceptParentTouchEvent(event: MotionEvent) {
        // Deltas are measured from lastPointF, which is the down point until a drag step runs and
        // the previous drag position afterwards.
        val deltaX = event.rawX - lastPointF.x
        val deltaY = event.rawY - lastPointF.y
        // A gesture is claimed when movement along the edge's axis dominates and either the layout
        // is expanded or the finger has moved in the opening direction from the down point; no
        // slop is required here. Once claimed, ancestors are barred from intercepting for the rest
        // of the gesture, and dragging stays true until release.
        when (dragEdge) {
            DRAG_LEFT -> if (abs(deltaX) > abs(deltaY) &&
                (expanded || event.rawX > firstPointF.x)
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
                if (!dragging) {
                    dragging = true
                }
            }
            DRAG_TOP -> if (abs(deltaY) > abs(deltaX) &&
                (expanded || event.rawY > firstPointF.y)
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
                if (!dragging) {
                    dragging = true
                }
            }
            DRAG_RIGHT -> if (abs(deltaX) > abs(deltaY) &&
                (expanded || event.rawX < firstPointF.x)
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
                if (!dragging) {
                    dragging = true
                }
            }
            // For this edge, dragging is set only when the vertical delta dominates and the move
            // goes toward the action, or the layout is expanded.
            DRAG_BOTTOM -> if (abs(deltaY) > abs(deltaX) &&
                (expanded || event.rawY < firstPointF.y)
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
                if (!dragging) {
                    dragging = true
                }
            }
        }
    }

    /**
     * Shared body of both touch hooks; returns true only for ACTION_MOVE while dragging and for
     * the release that ends a drag. ev.action is compared unmasked, so pointer-down and pointer-up
     * events from a second finger fall to the empty else branch.
     */
    fun handleTouchEvent(ev: MotionEvent): Boolean {
        acquireVelocityTracker(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The raw down point seeds both the slop origin and the step base.
                firstPointF[ev.rawX] = ev.rawY
                lastPointF[ev.rawX] = ev.rawY
                pointerId = ev.getPointerId(0)
                // Closes another layout left open before this gesture goes on.
                if (currentLayout != null && currentLayout != this) {
                    currentLayout!!.revoke()
                }
                // Shared by all instances; stays true until this gesture's release.
                if (!dragInProgress) {
                    dragInProgress = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The tracker has already recorded this event, but no scroll or claim happens.
                if (!canDrag) {
                    return false
                }
                interceptParentTouchEvent(ev)
                move(ev)
                // Reporting dragging lets onInterceptTouchEvent take the gesture from a child as
                // soon as it is claimed.
                return dragging
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    fling()
                } else if (ev.action == MotionEvent.ACTION_UP &&
                    abs(ev.rawX - firstPointF.x) < touchSlop &&
                    abs(ev.rawY - firstPointF.y) < touchSlop
                ) {
                    // A tap is an UP within touchSlop of the down point on both axes; it notifies
                    // only while collapsed, and a CANCEL never counts.
                    if (swipeListener != null && !expanded) {
                        swipeListener!!.onClick(this)
                    }
                }
                // Clears the step base; the next ACTION_DOWN sets it again.
                lastPointF[0f] = 0f
                releaseVelocityTracker()
                dragInProgress = false
                // Returning true consumes the release that ended a drag, so onTouchEvent skips
                // View's click handling for it.
                if (dragging) {
                    dragging = false
                    return true
                }
            }
            else -> {
            }
        }
        return false
    }

    /**
     * State shared by every SwipeLayout in the process: which layout last started to expand and
     * whether a gesture is under way on any of them.
     */
    companion object {
        const val TAG = "SwipeLayoutLog"
        /**
         * Values compared only for equality through dragEdge; each edge needs a distinct value.
         */
        const val DRAG_LEFT = 0
        const val DRAG_TOP = 1
        const val DRAG_RIGHT = 2
        const val DRAG_BOTTOM = 3
        /**
         * Reads the shared flag set at ACTION_DOWN and cleared on release.
         */
        fun getDragInProgress(): Boolean {
            return dragInProgress
        }

        /**
         * Overwrites the shared flag directly; the next ACTION_DOWN or release sets it again.
         */
        fun setDragInProgress(dragInProgress: Boolean) {
            Companion.dragInProgress = dragInProgress
        }

        private var dragInProgress = false

        /**
         * Returns the layout that last started expand; revoke does not clear it, only a detach or
         * the setter does.
         */
        fun getCurrentLayout(): SwipeLayout? {
            return currentLayout
        }

        /**
         * Changes which layout the next ACTION_DOWN on another layout, or a detach, will revoke.
         */
        fun setCurrentLayout(currentLayout: SwipeLayout?) {
            this.currentLayout = currentLayout
        }

        private var currentLayout: SwipeLayout? = null
    }
}
