/*
 * Lets a horizontally scrolling child be dragged left past its right end by shifting its
 * translationX, then springs it back. As nested scrolling parent, onNestedPreScroll takes touch
 * scrolls of targetView only: it pulls the child left once it can't scroll right, or returns it
 * while it is offset. Each move tells listener whether the offset has reached moreDistance. When
 * the nested scroll stops, an animation returns the child to zero and may call onOpen; a new touch
 * cancels that animation.
 */
package com.norlebex.greenway.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import app.util3.DrawableUtils.dpToPxInt
import kotlin.math.absoluteValue

class OverScrollLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), NestedScrollingParent2, ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener {

    private val nestedScrollingParentHelper = NestedScrollingParentHelper(this)

    private var animator:ValueAnimator?=null
    private var startTranslationX = 0F;
    var isNestedScroll = true;
    /**
     * Offset in pixels at or beyond which the child counts as open.
     */
    private var moreDistance = dpToPxInt(50);
    lateinit var targetView:View;
    var listener:OverScrollListener? = null


    /**
     * Starts the return from the current offset unless a return is already running or the child is
     * at rest; startTranslationX keeps the release offset for onAnimationEnd.
     */
    @Synchronized
    private fun animateBack() {
        if (animator?.isRunning == true) return
        if (targetView?.translationX == 0f) return
        startTranslationX = targetView?.translationX ?: 0f
        val valueAnimator = ValueAnimator.ofFloat(startTranslationX, 0f).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener(this@OverScrollLayout)
            addListener(this@OverScrollLayout)
        }
        valueAnimator.start()
        animator = valueAnimator
    }
    private fun setTargetTranslationX(translationX: Float) {
        // Subtracts the delta, so rightward drags move the child left, and the result is clamped
        // to at most 0; e.g. offset -5 and delta -8 gives 3, which is stored as 0.
        var newTranslationX = targetView.translationX - translationX
        if (newTranslationX>0){
            newTranslationX = 0f
        }
        targetView.translationX = newTranslationX
        listener?.onOpenChange(moreDistance<= newTranslationX.absoluteValue)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A new touch stops a running return so the finger takes over from the current offset.
        animator?.cancel()
        return super.dispatchTouchEvent(ev)
    }

    override fun onAnimationEnd(animation: Animator?) {
        animation?.removeAllListeners()
        animator = null
        // Decides on the offset at release, not the final zero.
        if (moreDistance<= startTranslationX.absoluteValue){
            listener?.onOpen()
        }
        startTranslationX = 0f

    }

    override fun onAnimationCancel(animation: Animator?) {
        animation?.removeAllListeners()
        animator = null
        // Clearing the release offset keeps an interrupted return from ending in onOpen.
        startTranslationX = 0f
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation?.animatedValue as Float
        targetView.translationX = value
        listener?.onOpenChange(moreDistance<= value.absoluteValue)
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }



    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return isNestedScroll
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Only touch scrolls of targetView are handled; e.g. dx 20 at the right end consumes all
        // 20 but moves the child 6px left, while dx -20 with the child offset moves it 20px back.
        if (targetView == target&&type==ViewCompat.TYPE_TOUCH) {
            if (dx<0&&target.translationX<0){
                consumed[0] = dx
                setTargetTranslationX(dx.toFloat())
            }else if (dx>0&&!target.canScrollHorizontally(1)){
                consumed[0] = dx
                setTargetTranslationX(dx*0.3f)
            }
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        animateBack()
    }

    /**
     * Reports every fling as consumed by this parent.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return true
    }

    interface OverScrollListener{
        fun onOpen()
        fun onOpenChange(isOpen:Boolean)
    }
}
