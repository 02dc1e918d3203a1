/*
 * A ConstraintLayout that acts as a nested-scrolling parent and moves one flagged child vertically
 * by changing its translationY. Each child's NestedChangeLayoutParams is read from XML and gives
 * an initial offsetTop and an isNestedView flag. onMeasure applies the offset once and remembers
 * the flagged child. onNestedPreScroll then takes vertical scroll from a scrolling descendant and
 * moves that child between topOffset and its offsetTop, passing scroll to the descendant only at
 * the ends of that range.
 */
package com.norlebex.greenway.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import com.norlebex.greenway.R

class NestedChangeLayout @JvmOverloads constructor (
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet), NestedScrollingParent2 {

    private val nestedScrollingHelper = NestedScrollingParentHelper(this)

    /**
     * This is the flagged child found during measuring. If several children are flagged, the last
     * one wins. It stays null until the first measure, and scrolling does nothing before then.
     */
    private var nestedView : View? = null
    /**
     * The upper limit of the nested view's translation. It is the smallest translationY that
     * scrolling may reach.
     */
    var topOffset : Float = 0F

    override fun generateLayoutParams(attrs: AttributeSet?): NestedChangeLayoutParams {
        return  NestedChangeLayoutParams(
            context,
            attrs
        )
    }

    /**
     * Makes every child carry NestedChangeLayoutParams, which the cast in onMeasure depends on.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is NestedChangeLayoutParams
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams as NestedChangeLayoutParams
            // Only an untranslated child gets offsetTop, once, so a moved nested view keeps its
            // place across re-measures, including one dragged to exactly 0.
            if (!layoutParams.isOffsetApplied) {
                if (child.translationY == 0F) {
                    child.translationY = layoutParams.offsetTop
                }
                layoutParams.isOffsetApplied = true
            }
            if (layoutParams.isNestedView) {
                nestedView = child
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Accepts every nested scroll on any axis and of any type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (nestedView == null) {
            return
        }

        // The descendant scrolls on its own when the view is already at topOffset and the scroll
        // is upward, or when the scroll is downward and the descendant still has content above.
        if ((dy > 0 && nestedView!!.translationY <= topOffset)
            || (dy < 0 && target.canScrollVertically(-1))) {
            return
        }

        // Move the nested view by the scroll, kept between topOffset and its own offsetTop
        consumed[1] = dy
        val layoutParams = nestedView!!.layoutParams
        if (layoutParams is NestedChangeLayoutParams) {
            // Example with offsetTop 300, topOffset 0 and translationY 100. For dy 150, 100 - 150
            // = -50, which is clamped to 0. For dy -250, 100 + 250 = 350, which is clamped to 300.
            // For dy 40, the result is 60.
            if (nestedView!!.translationY - dy > layoutParams.offsetTop) {
                nestedView!!.translationY = layoutParams.offsetTop
            } else if (nestedView!!.translationY - dy < topOffset) {
                nestedView!!.translationY = topOffset
            } else {
                nestedView!!.translationY -= dy
            }
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {

    }

    class NestedChangeLayoutParams (context: Context, attrs : AttributeSet?)
        : LayoutParams(context, attrs) {

        var offsetTop : Float = 0F
        var isNestedView : Boolean = false
        /**
         * Set by onMeasure so that offsetTop is applied only on the first measure of each child.
         */
        internal var isOffsetApplied : Boolean = false

        init {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.NestedChangeLayout_Layout
                )

                // getDimension returns pixels. When the attribute is absent, the child starts
                // untranslated.
                offsetTop = typedArray.getDimension(
                    1, 0F
                )

                isNestedView = typedArray
                    .getBoolean(
                    0, false
                )

                // The TypedArray must be recycled after reading, so the values are copied into
                // fields first.
                typedArray.recycle()
            }
        }


    }
}
