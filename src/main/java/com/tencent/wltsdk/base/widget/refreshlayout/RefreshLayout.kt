/*
 * A pull-to-refresh container that puts a header above one content view and moves both down as the
 * user pulls. Drags arrive as raw touch events when the content is not a NestedScrollingChild, and
 * as nested-scroll callbacks when it is. Both paths feed moveSpinner, which offsets the header and
 * the content by the same amount within limits. When the gesture ends, finishTouchScroll either
 * animates to the header's loading height, which marks the layout refreshing and calls the refresh
 * listener, or animates back to zero. closeRefreshing is how callers leave the refreshing state.
 */
package com.tencent.wltsdk.base.widget.refreshlayout

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.norlebex.greenway.R
import kotlin.math.abs

class RefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs), NestedScrollingParent3 {

    /**
     * The one child that is not a RefreshHeader, assigned only in onFinishInflate, so the layout
     * must come from inflation before it is measured or touched.
     */
    private lateinit var target: View

    /**
     * -1 means no pointer is tracked; it is set to -1 on ACTION_UP and, in the intercept path, on
     * ACTION_CANCEL.
     */
    private var activePointerId = 0

    /**
     * Starts as the down position, but onTouchEvent replaces it on every dragging move, so it then
     * holds the previous move's y.
     */
    private var initialDownY = 0F

    private val touchSlop: Int

    /**
     * True from the end of the loading animation until the reset animation starts.
     */
    private var isRefreshing = false

    /**
     * While true, touch input is intercepted and swallowed, and nested scroll deltas from
     * onNestedScroll are ignored.
     */
    private var isAnimating = false

    private var header: RefreshHeader? = null

    private var hasHeader = false

    /**
     * Both animators are kept only so that onDetachedFromWindow can cancel them.
     */
    private var animateToLoading: ValueAnimator? = null

    private var animateToReset: ValueAnimator? = null

    /**
     * Becomes true once movement passes touchSlop and gates whether moves shift the header.
     */
    private var isBeingDragged = false

    private val nestedScrollingParentHelper: NestedScrollingParentHelper =
        NestedScrollingParentHelper(this)

    private var refreshListener: () -> Unit = {}

    init {
        val configuration = ViewConfiguration.get(context)
        // The paging slop from ViewConfiguration is the threshold for both the touch path and the
        // nested-scroll path.
        touchSlop = configuration.scaledPagingTouchSlop
        hasHeader = true

        setWillNotDraw(true)
        setChildrenDrawingOrderEnabled(true)

        // attrs is null when the view is built in code, and then hasHeader stays true.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshLayout)
            hasHeader = typedArray.getBoolean(R.styleable.RefreshLayout_hasHeader, true)
            typedArray.recycle()
        }
    }

    /**
     * Animates target.top from its current value to the header's loading height. Each frame turns
     * the absolute value into a delta from the current top for moveSpinner. Example: with top 180
     * and loading height 120, frames step down to 120, so the deltas are negative and both views
     * rise by 60 in total.
     */
    private fun animateToLoadingState() {
        val animator = ValueAnimator.ofInt(target.top, header!!.getLoadingHeight())
        animator.duration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.repeatCount = 0
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(
            object : AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    isAnimating = true
                }
            })
        // isRefreshing is set before the listener runs, so a closeRefreshing call made inside the
        // listener starts the reset animation.
        animator.addListener(
            object : AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    header?.loading()
                    isAnimating = false
                    isRefreshing = true
                    refreshListener.invoke()
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        animator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val toMove = animation.animatedValue as Int - target.top
                // Positive deltas are dropped, so this animation can only move the views up.
                moveSpinner(if (toMove > 0) 0 else toMove)
            }
        })
        animator.start()
        animateToLoading = animator
    }

    /**
     * Animates target.top back to 0. The start callback clears isRefreshing and tells the header
     * to begin resetting, and the end callback completes the header reset.
     */
    private fun animateToResetState() {
        val animator = ValueAnimator.ofInt(target.top, 0)
        animator.duration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.repeatCount = 0
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(
            object : AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    isAnimating = true
                    isRefreshing = false
                    header?.startReset()
                }
            })
        animator.addListener(
            object : AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    header?.reset()
                    isAnimating = false
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        animator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val toMove = animation.animatedValue as Int - target.top
                // Positive deltas are dropped here as well, so the views only rise toward 0.
                moveSpinner(if (toMove > 0) 0 else toMove)
            }
        })
        animator.start()
        animateToReset = animator
    }

    /**
     * The header sits directly above the target and moves with it, so header.bottom equals the
     * target's pull offset. Example with loading height 120: bottom 150 animates to loading,
     * bottom 80 animates to reset, and bottom 0 does nothing.
     */
    private fun finishTouchScroll() {
        if (hasHeader && header != null && !isRefreshing && !isAnimating && header!!.bottom > 0) {
            if (header!!.bottom >= header!!.getLoadingHeight()) {
                animateToLoadingState()
            } else {
                animateToResetState()
            }
        }
    }

    // Moves header and target together, clamped between the header limit and the layout bottom.
    private fun moveSpinner(dis: Int) {
        var distance = dis

        // A downward move is trimmed so that target.top ends at most at the loading height while
        // refreshing, at the header's max height otherwise, or at 0 with no header. Example: top
        // 100, dis 50, max 120 gives 150, which is trimmed by 30 to a move of 20.
        if (distance >= 0) {
            val top = target.top + distance
            val targetMaxTop =
                if (hasHeader && header != null) (if (isRefreshing) header!!.getLoadingHeight() else header!!.getMaxHeight()) else 0
            if (top > targetMaxTop) {
                distance -= top - targetMaxTop
            }
        }

        // An upward move is trimmed so that the target's bottom does not rise above the layout's
        // height. Example: bottom 1300, height 1200, dis -150 would give 1150, so the move becomes
        // -100.
        if (dis < 0) {
            val bottom = target.bottom + distance
            if (bottom < height) {
                distance -= (bottom - height)
            }
        }

        // The header gets the same offset, which keeps header.bottom equal to target.top.
        header?.run { offsetTopAndBottom(distance) }

        target.offsetTopAndBottom(distance)
    }

    /**
     * dy is the scroll the child left unconsumed, and a negative value means the child is at its
     * top while the user still pulls down. Before dragging starts, the first delta of at least
     * touchSlop moves the views by exactly touchSlop, and smaller deltas move nothing but are
     * still reported as consumed. Later deltas move by half. Example with slop 16: dy -40 moves
     * 16, and the next dy -40 moves 20. Non-touch (fling) scrolls never pull the header.
     */
    private fun onNestedScrollInternal(dy: Int, type: Int, consumed: IntArray?) {
        if (isAnimating || type == ViewCompat.TYPE_NON_TOUCH) {
            return
        }
        if (dy < 0 && hasHeader) {
            var dragOffset = 0
            if (!isBeingDragged) {
                val overscrollTop = abs(dy)
                if (overscrollTop >= touchSlop) {
                    dragOffset = -touchSlop
                    isBeingDragged = true
                }
            } else {
                dragOffset = dy / 2
            }
            moveSpinner(-dragOffset)
            consumed?.set(1, dy)
        }
    }

    /**
     * If the lifted finger was the active one, tracking switches to the other of the first two
     * pointers.
     */
    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)
        if (activePointerId == pointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    /**
     * The flag only ever turns on here; down and up events turn it off.
     */
    private fun startDragging(y: Float) {
        val yDiff = abs(y - initialDownY)
        if (yDiff > touchSlop && !isBeingDragged) {
            isBeingDragged = true
        }
    }

    // Targets that scroll by themselves drive the header through nested scrolling instead of touch events.
    private fun supportNestedScroll(): Boolean {
        return target is NestedScrollingChild
    }

    /**
     * Does nothing unless refreshing has begun, which happens only when the loading animation
     * ends, so a call during that animation is ignored.
     */
    fun closeRefreshing() {
        if (isRefreshing) {
            animateToResetState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animateToLoading?.cancel()
        animateToReset?.cancel()
    }

    /**
     * One or two children are required. A RefreshHeader child becomes the header, and any other
     * child becomes the target. With two non-header children, the later one wins.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 2 || childCount < 1) {
            throw RuntimeException("child count MUST be 1 or 2")
        }
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is RefreshHeader) {
                header = childAt
            } else {
                target = childAt
            }
        }
        if (hasHeader && header == null) {
            // The default header class needs a constructor taking only a Context. It is added at
            // index 0, so it comes before the target in child order.
            header = defaultPullHeaderViewClazz.getDeclaredConstructor(Context::class.java)
                .newInstance(context) as RefreshHeader
            addView(header, 0)
        }
    }

    /**
     * Nested-capable targets are left alone here because they drive the header through nested
     * scrolling. For the others, the gesture is taken once the finger passes the slop, and every
     * event is taken while an animation runs.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimating) {
            return true
        }
        if (!isEnabled || !hasHeader || supportNestedScroll()) {
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                initialDownY = ev.getY(pointerIndex)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = -1
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) {
                    Log.d(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but don't have an active pointer id."
                    )
                    return false
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val y = ev.getY(pointerIndex)
                startDragging(y)
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }
        // Returning true from here passes the rest of the gesture to onTouchEvent.
        return isBeingDragged
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // An unchanged layout re-lays the header and the target at their current bounds, so a pull
        // offset survives layout passes.
        if (changed.not()) {
            header?.run { layout(this.left, this.top, this.right, this.bottom) }
            target.run { layout(this.left, this.top, this.right, this.top + measuredHeight) }
            return
        }

        var childLeft: Int
        var childTop = 0
        var childRight: Int
        var childBottom: Int
        // The header keeps its current top, except when that top is 0, where it is placed one
        // header height above the layout so that its bottom meets the content's top edge.
        if (hasHeader && header != null) {
            val headerTop = if (header!!.top == 0) -header!!.measuredHeight else header!!.top
            childTop += headerTop
            val lp = header!!.layoutParams as? MarginLayoutParams
            childLeft = paddingLeft + (lp?.marginStart ?: 0)
            childRight = right - left - paddingRight - (lp?.marginEnd ?: 0)
            childBottom = childTop + header!!.measuredHeight
            header!!.layout(childLeft, childTop, childRight, childBottom)
        }

        val lp = target.layoutParams as? MarginLayoutParams
        childLeft = paddingLeft + (lp?.marginStart ?: 0)
        childRight = right - left - paddingRight - (lp?.marginEnd ?: 0)
        // On a changed layout the target always goes back to top 0.
        childTop = 0
        childBottom = childTop + target.measuredHeight
        target.layout(childLeft, childTop, childRight, childBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hasHeader && header != null) {
            val lp = header!!.layoutParams as? MarginLayoutParams
            var headerMargin = 0
            if (lp != null) {
                headerMargin = lp.marginStart + lp.marginEnd
            }
            // The header's height is forced to exactly getMaxHeight, so it can fill the largest
            // pull that moveSpinner allows.
            header!!.measure(
                getChildMeasureSpec(
                    widthMeasureSpec,
                    paddingLeft + paddingRight + headerMargin,
                    header!!.layoutParams.width
                ), MeasureSpec.makeMeasureSpec(header!!.getMaxHeight(), MeasureSpec.EXACTLY)
            )
        }

        val lp = target.layoutParams as? MarginLayoutParams
        var targetMargin = 0
        if (lp != null) {
            targetMargin = lp.marginStart + lp.marginEnd
        }
        // The target gets the parent's height spec minus bottom padding only, so top padding does
        // not shrink it.
        target.measure(
            getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight + targetMargin,
                target.layoutParams.width
            ),
            getChildMeasureSpec(
                heightMeasureSpec,
                paddingBottom,
                target.layoutParams.height
            )
        )
        // The superclass measure sets this view's own size from the incoming specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The target parameter here shadows the field. While the content is pulled down and the user
     * scrolls up, the pull is closed before the child scrolls. Example: top 30, dy 50 moves the
     * views up 30, consumes 30, and leaves 20 for the child.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && hasHeader && target.top > 0) {
            val targetTop = 0 + target.top
            if (targetTop > dy) {
                moveSpinner(-dy)
                consumed[1] = dy
            } else {
                moveSpinner(-targetTop)
                consumed[1] = targetTop
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Both onNestedScroll overloads share one path, and the older overload has no consumed
        // array to fill.
        onNestedScrollInternal(dyUnconsumed, type, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        onNestedScrollInternal(dyUnconsumed, type, null)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * Only vertical nested scrolls are accepted, and only while the view is enabled and has a
     * header.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        isEnabled && hasHeader && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollingParentHelper.onStopNestedScroll(target, type)
        // Ending a nested scroll settles the header the same way as lifting a finger.
        finishTouchScroll()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimating) {
            return true
        }

        if (!isEnabled || !hasHeader || supportNestedScroll()) {
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false
            }

            MotionEvent.ACTION_UP -> {
                if (activePointerId == -1) {
                    Log.d(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but don't have an active pointer id."
                    )
                    return false
                }

                if (isBeingDragged) {
                    isBeingDragged = false
                    finishTouchScroll()
                }

                activePointerId = -1
                // performClick runs on every up that has a tracked pointer, whether or not a drag
                // happened.
                performClick()
                return false
            }

            MotionEvent.ACTION_CANCEL -> return false

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    Log.e(
                        RefreshLayout::class.java.simpleName,
                        "Got ACTION_MOVE event but have an invalid active pointer id."
                    )
                    return false
                }
                val y = ev.getY(pointerIndex)
                startDragging(y)
                if (isBeingDragged) {
                    // The views move by half the finger travel since the previous move. Example: y
                    // goes from 200 to 240, which moves them by 20.
                    val dy = (y - initialDownY).toInt() / 2
                    moveSpinner(dy)
                    initialDownY = y
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = ev.actionIndex
                // The newest finger becomes the active pointer.
                activePointerId = ev.getPointerId(pointerIndex)
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }

        return true
    }

    /**
     * Only the flag is stored, and no header is created or laid out here.
     */
    fun setHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }


    companion object {

        /**
         * Shared by all instances and read in onFinishInflate, so it must be set before the
         * layouts that should use it are inflated.
         */
        private var defaultPullHeaderViewClazz: Class<out RefreshHeader> = ClassicHeader::class.java

        fun initDefaultPullHeaderViewClazz(clazz: Class<out RefreshHeader>) {
            defaultPullHeaderViewClazz = clazz
        }
    }
}
