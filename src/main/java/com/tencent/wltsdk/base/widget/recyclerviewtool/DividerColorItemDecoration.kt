/*
 * Reserves a gap of size pixels after each item and fills it with one flat color. getItemOffsets
 * pushes the next item away by size, and onDraw paints a rectangle of the same size into that gap
 * beside each attached child. Both go through isLast, so the final item gets neither gap nor
 * paint, and neither does a view with no adapter position.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of size pixels after every row but the last, painted in color: below rows of a vertical
 * list (orientation 1), right of those of a horizontal one (orientation 0).
 */
class DividerColorItemDecoration @JvmOverloads constructor(
    private val size: Int,
    @ColorInt color: Int = 0,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * With the default color 0, which is fully transparent, onDraw draws nothing, but
     * getItemOffsets still reserves the gaps.
     */
    private val paint = Paint().apply { this.color = color }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view being removed has NO_POSITION and is treated as last. With 5 items, positions 0
        // to 3 get a gap and 4 does not; with no adapter the count is 0, so every view counts as
        // last.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0)
        } else {
            outRect.set(0, 0, 0, size)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == RecyclerView.HORIZONTAL) {
                // The rectangle starts at the child's right edge, is size wide and matches the
                // child's height, so it fills exactly the offset set in getItemOffsets.
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }
}
