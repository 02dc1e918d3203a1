/*
 * An image view that lets the user pinch, double-tap, drag and fling a picture by combining a
 * fit-to-view base matrix with a gesture matrix. Touch events go to a ScaleGestureDetector and a
 * GestureDetector, whose callbacks post-multiply supportMatrix and then call
 * checkAndDisplayMatrix. That method re-centres or clamps the image, records which edges are
 * showing and writes baseMatrix followed by supportMatrix into imageMatrix. The scroll callback
 * reads those edge flags to decide whether the parent may take over the gesture. Setting a new
 * image or changing the layout rebuilds the base matrix and clears all gesture zoom and pan, and
 * lifting a finger outside the 1.0–3.0 range animates the scale back inside it.
 */
package com.tencent.wltsdk.base.widget.photoview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These scales are relative to the fitted image, because getScale reads only
         * supportMatrix, so 1.0 means the CENTER-fit size.
         */
        const val DEFAULT_MID_SCALE = 1.75f
        const val DEFAULT_MAX_SCALE = 3.0f
        const val DEFAULT_MIN_SCALE = 1.0f
        /**
         * Length of the double-tap and snap-back zoom animations, in milliseconds.
         */
        const val DEFAULT_ZOOM_DURATION = 200L
    }

    /**
     * 是否可以缩放
     */
    var isZoomEnabled = true

    /**
     * Describes whether the content limit is reached.
     *
     * NONE - neither side reached
     * TOP/BOTTOM - top/bottom side reached
     * RIGHT/LEFT - right/left side reached
     * BOTH - top and bottom side
     */
    private enum class VerticalEdge {
        NONE,
        TOP,
        BOTTOM,
        BOTH
    }

    private enum class HorizontalEdge {
        NONE,
        LEFT,
        RIGHT,
        BOTH
    }

    /**
     * Zooming in is applied only while the scale is below the maximum, and zooming out is always
     * applied. A pinch can therefore overshoot: at 2.9 a factor of 1.1 gives 3.19, after which
     * further zoom-in is refused until ACTION_UP snaps the scale back to 3.0.
     */
    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            // 对于偶现出现缩放为NaN和无穷大的情况做处理
            if (scaleFactor.isNaN() || scaleFactor.isInfinite() ||
                (scaleAnimator?.isRunning == true)
            ) {
                return false
            }
            if (getScale() < DEFAULT_MAX_SCALE || scaleFactor < 1f) {
                supportMatrix.postScale(
                    scaleFactor, scaleFactor, detector.focusX, detector.focusY
                )
                checkAndDisplayMatrix()
            }
            return true
        }
    }

    private val scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)


    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            val scale = getScale()
            // The 1.65 threshold sits just under the middle scale so float drift at 1.75 still
            // counts as zoomed. For example, 1.0 animates to 1.75, 1.75 animates back to 1.0, and
            // 1.6 animates to 1.75.
            val target = if (scale > 1.65) {
                DEFAULT_MIN_SCALE
            } else {
                DEFAULT_MID_SCALE
            }
            runScaleAnimator(scale, target)
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val viewWidth = width - paddingLeft - paddingRight
            val viewHeight = height - paddingTop - paddingBottom
            // The velocities are negated because FlingRunnable tracks how far the content box is
            // offset into the image, which shrinks when the finger moves right or down.
            flingRunnable = FlingRunnable(viewWidth, viewHeight, -velocityX.toInt(), -velocityY.toInt())
            postOnAnimation(flingRunnable)
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The detector reports the old position minus the new one, so negating it makes the
            // image follow the finger, and the clamp then undoes any move past an edge.
            supportMatrix.postTranslate(-distanceX, -distanceY)
            checkAndDisplayMatrix()
            // Moving at least 1 px toward an edge that is already showing gives the gesture back
            // to the parent. For example, with the left edge showing and the finger moving right
            // (distanceX ≤ -1), the parent may scroll, and otherwise the view keeps the events.
            if ((horizontalEdge == HorizontalEdge.LEFT && distanceX <= -1) ||
                (horizontalEdge == HorizontalEdge.RIGHT && distanceX >= 1) ||
                (horizontalEdge == HorizontalEdge.BOTH && abs(distanceX) >= 1) ||
                (verticalEdge == VerticalEdge.TOP && distanceY <= -1) ||
                (verticalEdge == VerticalEdge.BOTTOM && distanceY >= 1)
            ) {
                // 说明到边了，不拦截父容器的滑动事件 这里xy都是1
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                //说明没到边，要拦截父容器事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            return true
        }
    }
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * 绘制时使用的矩阵，绘制时的matrix是baseMatrix和supportMatrix的拼接后的结果
     */
    private val drawMatrix = Matrix()

    /**
     * 组件自身适配产生的矩阵
     */
    private val baseMatrix = Matrix()

    /**
     * 用户手势缩放等操作时产生的矩阵
     */
    private val supportMatrix = Matrix()

    /**
     * Rect，图片显示后，对应的显示矩形
     */
    private val displayRect = RectF()

    private val matrixValues = FloatArray(9)

    private var scaleAnimator: ValueAnimator? = null

    private var flingRunnable: FlingRunnable? = null

    /**
     * Both axes start as BOTH, so every drag hands control to the parent until the first clamp
     * records the real edges.
     */
    private var verticalEdge = VerticalEdge.BOTH
    private var horizontalEdge = HorizontalEdge.BOTH

    init {
        scaleType = ImageView.ScaleType.MATRIX
        // 添加OnLayoutChangeListener的原因：高宽变化了要重新计算baseMatrix
        addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateBaseMatrix()
            }
        }
    }

    /**
     * On each axis, an image smaller than the content area is centred, and otherwise a gap at
     * either border is closed. For example, with viewHeight 1000 and a rect of height 600 at top
     * 100, deltaY = 200 - 100 = 100, which moves the top to 200. The result is folded into
     * supportMatrix, so later gestures start from the clamped position.
     */
    private fun checkAndDisplayMatrix() {
        val rect = getDisplayRect(getDrawMatrix())
        if (rect != null) {
            val height = rect.height()
            val width = rect.width()
            val viewHeight = this.height - paddingTop - paddingBottom
            val viewWidth = this.width - paddingLeft - paddingRight
            val deltaX: Float
            val deltaY: Float
            if (height < viewHeight) {
                verticalEdge = VerticalEdge.BOTH
                deltaY = (viewHeight - height) / 2 - rect.top
            } else if (rect.top > 0) {
                verticalEdge = VerticalEdge.TOP
                deltaY = -rect.top
            } else if (rect.bottom < viewHeight) {
                verticalEdge = VerticalEdge.BOTTOM
                deltaY = viewHeight - rect.bottom
            } else {
                verticalEdge = VerticalEdge.NONE
                deltaY = 0f
            }
            if (width < viewWidth) {
                horizontalEdge = HorizontalEdge.BOTH
                deltaX = (viewWidth - width) / 2 - rect.left
            } else if (rect.left > 0) {
                horizontalEdge = HorizontalEdge.LEFT
                deltaX = -rect.left
            } else if (rect.right < viewWidth) {
                horizontalEdge = HorizontalEdge.RIGHT
                deltaX = viewWidth - rect.right
            } else {
                horizontalEdge = HorizontalEdge.NONE
                deltaX = 0f
            }
            supportMatrix.postTranslate(deltaX, deltaY)
            // The composed matrix is only pushed to the view here, so every change to
            // supportMatrix must end with this method to become visible.
            imageMatrix = getDrawMatrix()
        }
    }

    /**
     * The shared displayRect is mapped from drawable space into content coordinates and returned,
     * so the next call overwrites the result. It returns null when no drawable is set.
     */
    private fun getDisplayRect(matrix: Matrix): RectF? {
        val drawable = drawable
        if (drawable != null) {
            displayRect.set(
                0f,
                0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
            matrix.mapRect(displayRect)
            return displayRect
        }
        return null
    }

    private fun getDrawMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(supportMatrix)
        return drawMatrix
    }

    /**
     * 获取缩放比例
     */
    private fun getScale(): Float {
        // Index 0 is the x scale and index 3 is the y skew. supportMatrix only ever receives
        // scales and translations, so the skew is zero and this yields the x scale.
        supportMatrix.getValues(matrixValues)
        return sqrt(matrixValues[0].pow(2) + matrixValues[3].pow(2))
    }

    private fun resetMatrix() {
        supportMatrix.reset()
        checkAndDisplayMatrix()
    }

    /**
     * Each frame divides the animated value by the current scale, so postScale lands exactly on
     * it. For example, a current scale of 1.2 and an animated value of 1.3 give a factor of about
     * 1.083. The zoom is centred on the displayed image, and a request made while an animation
     * runs is dropped.
     */
    private fun runScaleAnimator(from: Float, to: Float) {
        if (scaleAnimator?.isRunning == true) {
            return
        }
        val valueAnimator = ValueAnimator.ofFloat(from, to)
        valueAnimator.duration = DEFAULT_ZOOM_DURATION
        valueAnimator.repeatCount = 0
        valueAnimator.addUpdateListener {
            val value = (it.animatedValue as Float) / getScale()
            val drawRect = getDisplayRect(drawMatrix)
            val focalX = drawRect?.centerX() ?: 0f
            val focalY = drawRect?.centerY() ?: 0f
            supportMatrix.postScale(value, value, focalX, focalY)
            checkAndDisplayMatrix()
        }
        valueAnimator.start()
        scaleAnimator = valueAnimator
    }

    private fun updateBaseMatrix() {
        val drawable = drawable ?: return
        // A ColorDrawable is left with its current matrices and gets no fit.
        if (drawable is ColorDrawable) {
            return
        }
        baseMatrix.reset()
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val srcRect = RectF(0f, 0f, drawableWidth.toFloat(), drawableHeight.toFloat())
        val dstRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // CENTER fit scales uniformly and centres the image. For example, a 2000×1000 image in a
        // 1000×1000 area scales by 0.5 and shifts down by 250.
        baseMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
        // Clearing the gesture matrix means a new image or a layout change always starts unzoomed
        // and centred.
        resetMatrix()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops animation frames and posted fling frames from changing matrices after the view
        // leaves the window.
        scaleAnimator?.cancel()
        flingRunnable?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here lets the parent handle every touch when zoom is off or nothing is
        // shown.
        if (!isZoomEnabled || drawable == null) {
            return false
        }
        var consume = false
        // ACTION_DOWN claims the stream and halts any running fling, so a touch stops the image
        // where it is.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // 先让父容器无法拦截事件
            parent.requestDisallowInterceptTouchEvent(true)
            // down时停止Fling的操作
            flingRunnable?.cancel()
        }
        consume = scaleGestureDetector.onTouchEvent(event)
        // The non-short-circuit or makes sure both detectors see every event, even when the scale
        // detector has already consumed it.
        consume = gestureDetector.onTouchEvent(event) or consume
        // 调用performClick，触发点击回调（可点击时由super.onTouchEvent在抬起时触发）
        if (!isClickable && event.actionMasked == MotionEvent.ACTION_UP) {
            performClick()
        }
        consume = super.onTouchEvent(event) or consume
        // When the finger lifts, a scale outside [1.0, 3.0] is animated to the nearer bound and
        // the parent is allowed to intercept, while an in-range scale returns at once.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val scale = getScale()
            val target = when {
                scale < DEFAULT_MIN_SCALE -> DEFAULT_MIN_SCALE
                scale > DEFAULT_MAX_SCALE -> DEFAULT_MAX_SCALE
                else -> return consume
            }
            runScaleAnimator(scale, target)
            // 回弹缩放时允许父容器拦截事件
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return consume
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * calls [resetMatrix].
     */
    fun reset() {
        resetMatrix()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateBaseMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateBaseMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateBaseMatrix()
    }

    /**
     * The scroller works in offsets of the content box into the image, namely -left and -top. For
     * example, an image 3000 wide in a 1000 wide area with left at -500 starts at 500 and may
     * range from 0 to 2000, while an axis that fits pins min, max and start together so it cannot
     * move.
     */
    private inner class FlingRunnable(
        val viewWidth: Int,
        val viewHeight: Int,
        val velocityX: Int,
        val velocityY: Int
    ) : Runnable {
        private val scroller = OverScroller(context)

        /**
         * 上一次的scroller的currentX或者CurrentY的值
         */
        private var currentX = 0
        private var currentY = 0

        init {
            getDisplayRect(getDrawMatrix())?.let {
                val startX = round(-it.left).toInt()
                val minX: Int
                val maxX: Int
                if (viewWidth < it.width()) {
                    minX = 0
                    maxX = round(it.width() - viewWidth).toInt()
                } else {
                    maxX = startX
                    minX = maxX
                }

                val startY = round(-it.top).toInt()
                val minY: Int
                val maxY: Int
                if (viewHeight < it.height()) {
                    minY = 0
                    maxY = round((it.height() - viewHeight)).toInt()
                } else {
                    maxY = startY
                    minY = maxY
                }
                currentX = startX
                currentY = startY

                if (startX != maxX || startY != maxY) {
                    scroller.fling(
                        startX, startY, velocityX, velocityY, minX, maxX, minY, maxY
                    )
                }
            }
        }

        fun cancel() {
            // forceFinished makes the next run return at once, which ends the chain of posted
            // frames.
            scroller.forceFinished(true)
        }

        override fun run() {
            if (scroller.isFinished) {
                return
            }
            // The step between the previous and the new scroller position becomes a translation.
            // For example, going from 500 to 540 moves the image 40 px left, and the clamp keeps
            // it inside the bounds.
            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                supportMatrix.postTranslate(
                    (currentX - newX).toFloat(), (currentY - newY).toFloat()
                )
                checkAndDisplayMatrix()
                currentX = newX;
                currentY = newY;

                // 记录上一次位置，并且每次都要执行这个，这样能达到循环多次回调run方法
                // 甩动(Fling)是一直触发的滑动
                postOnAnimation(this)
            }
        }
    }
}
