/*
 * Shows a drawable that can be pinched, double-tapped, dragged and flung. User zoom and pan go
 * into supportMatrix, which is applied after baseMatrix; baseMatrix fits the drawable, centered,
 * inside the padded bounds. Each change passes through checkAndDisplayMatrix, which moves the
 * image back to the center or against the edges, records which edges it touches and assigns the
 * result as imageMatrix. onScroll reads those edge flags to decide whether the parent may take
 * over a drag. Layout changes and new images rebuild baseMatrix and discard any zoom.
 */
package com.norlebex.greenway.widget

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
import android.view.View
import android.widget.ImageView
import android.widget.OverScroller
import com.norlebex.greenway.R
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

/**
 * The view implements Runnable so a single tap can post the view itself with a delay; run forwards
 * to onClick.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AsyncImageView(context, attrs, defStyleAttr), Runnable {

    /**
     * When false, onTouchEvent returns false at once, so taps are ignored as well as zoom.
     */
    var isZoomEnabled: Boolean = true
    internal var onClick: () -> Unit = {}
        get() = field
        set(value) {
            field = value
        }

    fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    /**
     * Kept so a second animation is refused and pinching pauses while one is running.
     */
    private var scaleAnimator: ValueAnimator? = null
    private var flingRunnable: PhotoView.FlingRunnable? = null

    /**
     * Scratch matrix, rebuilt on each getDrawMatrix call as baseMatrix followed by supportMatrix.
     */
    private val drawMatrix = Matrix()
    private val baseMatrix = Matrix()
    /**
     * Zoom and pan relative to the fitted image; getScale reads 1.0 here as the fitted size.
     */
    private val supportMatrix = Matrix()
    /**
     * Shared buffer returned by getDisplayRect, overwritten on each call.
     */
    private val displayRect = RectF()
    private val matrixValues = FloatArray(9)

    /**
     * Written only by checkAndDisplayMatrix; BOTH means the image is smaller than the view on that
     * axis and centered.
     */
    private var verticalEdge = VerticalEdge.BOTH
    private var horizontalEdge = HorizontalEdge.BOTH

    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            if (scaleFactor.isNaN() || scaleFactor.isInfinite()) return false

            if (scaleAnimator?.isRunning == true) return false
            // A factor below 1 shrinks the image, so zooming out is always applied but zooming in
            // stops once scale reaches 3. At scale 3.2, a factor of 1.05 is ignored and 0.95 is
            // applied. Scales below 1 are allowed during the pinch and snapped back on ACTION_UP.
            if (getScale() < MAX_SCALE || scaleFactor < MIN_SCALE) {
                supportMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                checkAndDisplayMatrix()
            }
            return true
        }
    }

    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Returning true makes the detector report ACTION_DOWN as handled, so the rest of the
        // gesture keeps arriving.
        override fun onDown(event: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(firstEvent: MotionEvent, secondEvent: MotionEvent, velocityX: Float,
                             velocityY: Float
        ): Boolean {
            flingRunnable = FlingRunnable(
                width - paddingLeft - paddingRight,
                height - paddingTop - paddingBottom,
                velocityX.toInt(), velocityY.toInt()
            )
            // Any earlier fling was force-finished on ACTION_DOWN before this new runnable
            // replaces it.
            postOnAnimation(flingRunnable)
            return true
        }

        override fun onScroll(firstEvent: MotionEvent, secondEvent: MotionEvent, deltaX: Float,
                              deltaY: Float
        ): Boolean {
            // GestureDetector reports the previous position minus the current one, so the sign is
            // flipped to make the image follow the finger.
            supportMatrix.postTranslate(-deltaX, -deltaY)
            checkAndDisplayMatrix()
            // Let the parent take over the gesture once the image sits against an edge
            if (horizontalEdge == HorizontalEdge.LEFT && abs(deltaX) >= 1
                || horizontalEdge == HorizontalEdge.RIGHT && abs(deltaX) >= 1
                || horizontalEdge == HorizontalEdge.BOTH && abs(deltaX) >= 1
                || verticalEdge == VerticalEdge.TOP && abs(deltaY) >= 1
                || verticalEdge == VerticalEdge.BOTTOM && abs(deltaY) >= 1) {
                // The edge flags already reflect this scroll. On the horizontal axis, any state
                // but NONE hands horizontal drags to the parent. On the vertical axis only TOP and
                // BOTTOM do so; BOTH keeps vertical drags.
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            return true
        }

        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            // The delay lets onDoubleTap remove this pending click before it fires.
            postDelayed(this@PhotoView, ANIMATION_DURATION)
            return true
        }

        override fun onDoubleTap(event: MotionEvent?): Boolean {
            removeCallbacks(this@PhotoView)
            val scale = getScale()
            // The threshold is 1.65. At scale 1.7 a double tap returns to 1.0; at 1.2 it zooms to
            // 1.75.
            val targetScale = if (scale > MID_SCALE - 0.1) MIN_SCALE else MID_SCALE

            runScaleAnimator(scale, targetScale)
            return true
        }
    }
    private val gestureDetector: GestureDetector

    init {
        // Without MATRIX scale type, ImageView ignores the imageMatrix set in
        // checkAndDisplayMatrix.
        scaleType = ImageView.ScaleType.MATRIX
        scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
        gestureDetector = GestureDetector(context, gestureListener)
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int,
                                        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                                        oldBottom: Int
            ) {
                // Rebuilding only on a real bounds change avoids resetting the user's zoom on
                // every layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    updateBaseMatrix()
                }
            }
        })
        // updateBaseMatrix skips ColorDrawable instances, so a drawable of that type is not
        // fitted.
        setPlaceholderImage(R.color.transparent)
    }

    /**
     * Returns without changes when there is no drawable. Example: bounds are 1000 high and the
     * image is 600 high with top at 100, so deltaY = 200 - 100 = 100 and the image is centered. If
     * the image is 1500 high with top at 50, deltaY is -50 and the top edge is pinned, so the flag
     * becomes TOP.
     */
    private fun checkAndDisplayMatrix() {
        val drawMatrix = getDrawMatrix()
        val rect = getDisplayRect(drawMatrix) ?: return
        val height = rect.height()
        val width = rect.width()
        val boundHeight = getHeight() - paddingTop - paddingBottom
        val boundWidth = getWidth() - paddingLeft - paddingRight
        val deltaX: Float
        val deltaY: Float

        if (height < boundHeight) {
            deltaY = (boundHeight - height) / 2 - rect.top
            verticalEdge = VerticalEdge.BOTH
        } else if (rect.top > 0) {
            deltaY = -rect.top
            verticalEdge = VerticalEdge.TOP
        } else if (rect.bottom < boundHeight) {
            deltaY = boundHeight - rect.bottom
            verticalEdge = VerticalEdge.BOTTOM
        } else {
            deltaY = 0f
            verticalEdge = VerticalEdge.NONE
        }

        if (width < boundWidth) {
            deltaX = (boundWidth - width) / 2 - rect.left
            horizontalEdge = HorizontalEdge.BOTH
        } else if (rect.left > 0) {
            deltaX = -rect.left
            horizontalEdge = HorizontalEdge.LEFT
        } else if (rect.right < boundWidth) {
            deltaX = boundWidth - rect.right
            horizontalEdge = HorizontalEdge.RIGHT
        } else {
            deltaX = 0f
            horizontalEdge = HorizontalEdge.NONE
        }

        supportMatrix.postTranslate(deltaX, deltaY)
        // The matrix is recomputed because supportMatrix has just been translated; the one from
        // the first call is stale.
        imageMatrix = getDrawMatrix()
    }

    /**
     * Maps the drawable's intrinsic bounds through the given matrix to find where the image lies
     * on screen.
     */
    private fun getDisplayRect(matrix: Matrix): RectF? {
        val drawable = this.drawable
        if (drawable != null) {
            displayRect.set(
                0F,
                0F,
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
        // postConcat applies supportMatrix after baseMatrix, so pinch focus points and drag deltas
        // stay in view coordinates.
        drawMatrix.postConcat(supportMatrix)
        return drawMatrix
    }

    /**
     * Takes the length of the first column of supportMatrix, which stays correct under rotation as
     * well as pure scale. A pure scale of 2 gives sqrt(4 + 0) = 2.
     */
    private fun getScale(): Float {
        supportMatrix.getValues(matrixValues)
        val sqrtX = matrixValues[Matrix.MSCALE_X].pow(2)
        val sqrtY = matrixValues[Matrix.MSKEW_Y].pow(2)
        return sqrt((sqrtX + sqrtY).toDouble()).toFloat()
    }

    private fun resetMatrix() {
        supportMatrix.reset()
        checkAndDisplayMatrix()
    }

    /**
     * Each frame scales by the ratio of the animated value to the current scale, so the product
     * reaches the target. For example, going from 1.0 to 1.2 gives a factor of 1.2, and from 1.2
     * to 1.5 gives 1.25.
     */
    private fun runScaleAnimator(from: Float, to: Float) {
        if (scaleAnimator?.isRunning == true) return

        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = ANIMATION_DURATION
        animator.repeatCount = 0
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val target = animator.animatedValue as Float
                val scale = target / getScale()

                // The pivot is the image's current on-screen center, taken from drawMatrix as last
                // built by checkAndDisplayMatrix.
                val rect = getDisplayRect(drawMatrix)
                val px = rect?.centerX() ?: 0f
                val py = rect?.centerY() ?: 0f

                supportMatrix.postScale(scale, scale, px, py)
                checkAndDisplayMatrix()
            }
        })
        animator.start()

        scaleAnimator = animator
    }

    private fun updateBaseMatrix() {
        // Fitting needs real intrinsic bounds, so there is nothing to do without a drawable or for
        // a ColorDrawable.
        if (drawable == null || drawable is ColorDrawable) return

        baseMatrix.reset()

        val boundWidth = getWidth() - paddingLeft - paddingRight
        val boundHeight = getHeight() - paddingTop - paddingBottom
        val rectFrom = RectF(0F, 0F, drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat())
        val rectTo = RectF(0F, 0F, boundWidth.toFloat(), boundHeight.toFloat())
        baseMatrix.setRectToRect(rectFrom, rectTo, Matrix.ScaleToFit.CENTER)
        // This also clears supportMatrix, so every base rebuild drops any pan and zoom.
        resetMatrix()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator and the fling so neither keeps changing the matrix after detachment.
        scaleAnimator?.cancel()
        flingRunnable?.forceFinish()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomEnabled || drawable == null) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Claims the gesture from the parent and halts any fling, so touching stops a moving
            // image.
            parent.requestDisallowInterceptTouchEvent(true)
            flingRunnable?.forceFinish()
        }

        // Kotlin's or evaluates both sides, so each detector sees every event even if the first
        // one consumed it.
        var consumed = scaleGestureDetector.onTouchEvent(event) or gestureDetector.onTouchEvent(event)
        consumed = consumed or super.onTouchEvent(event)

        // Snaps the scale back into range, for example 0.8 animates to 1.0 and 3.4 to 3.0. Within
        // range, the method returns here and keeps the parent blocked.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val scale = getScale()
            val desiredScale = when {
                scale < MIN_SCALE -> MIN_SCALE
                scale > MAX_SCALE -> MAX_SCALE
                else -> return consumed
            }

            runScaleAnimator(scale, desiredScale)
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return consumed
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun reset() {
        // Drops pan and zoom while keeping the fit in baseMatrix.
        resetMatrix()
    }

    /**
     * Reached only through the delayed post in onSingleTapUp.
     */
    override fun run() {
        onClick()
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        // Each image setter rebuilds baseMatrix after the superclass has stored the new drawable.
        super.setImageBitmap(bitmap)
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
     * Records which horizontal sides the image touches; NONE means it overflows on both sides.
     */
    private enum class HorizontalEdge {
        NONE,
        LEFT,
        RIGHT,
        BOTH
    }

    private enum class VerticalEdge {
        NONE,
        TOP,
        BOTTOM,
        BOTH
    }

    /**
     * Runs a fling in scroll coordinates where x = -rect.left. For an image 2000 wide in a view
     * 1000 wide, with left at -300, x starts at 300 with a range of 0..700. Velocities are negated
     * because x grows as the image moves left. An axis where the image does not overflow gets min
     * = max = start, which locks that axis.
     */
    private inner class FlingRunnable(val viewWidth: Int, val viewHeight: Int, val velocityX: Int,
                                      val velocityY: Int
    ) : Runnable {
        private val scroller: OverScroller
        private var lastX = 0
        private var lastY = 0

        init {
            scroller = OverScroller(getContext())
            val rect = getDisplayRect(getDrawMatrix())

            if (rect != null) {
                val startX = round(-rect.left).toInt()
                val maxX: Int
                val minX: Int
                if (viewWidth < rect.width()) {
                    minX = 0
                    maxX = round(rect.width() - viewWidth).toInt()
                } else {
                    minX = startX
                    maxX = startX
                }
                val startY = round(-rect.top).toInt()
                val maxY: Int
                val minY: Int
                if (viewHeight < rect.height()) {
                    minY = 0
                    maxY = round(rect.height() - viewHeight).toInt()
                } else {
                    minY = startY
                    maxY = startY
                }

                lastX = startX
                lastY = startY
                // When both axes are already at their maximum, no fling is started.
                if (startX != maxX || startY != maxY) {
                    scroller.fling(lastX, lastY, -velocityX, -velocityY, minX, maxX, minY, maxY)
                }
            }
        }

        fun forceFinish() {
            // After this, run returns at its isFinished check.
            scroller.forceFinished(true)
        }

        override fun run() {
            if (scroller.isFinished) return
            if (!scroller.computeScrollOffset()) return
            val x = scroller.currX
            val y = scroller.currY
            // A larger scroll position moves the image left, so the step is last minus current.
            supportMatrix.postTranslate(lastX - x.toFloat(), lastY - y.toFloat())
            checkAndDisplayMatrix()

            lastX = x
            lastY = y
            // Reposts every animation frame until computeScrollOffset reports the fling is done.
            postOnAnimation(this)
        }
    }

    /**
     * Scales are relative to the fitted base image. ANIMATION_DURATION, in milliseconds, serves
     * both the zoom animations and the single-tap delay.
     */
    companion object {

        const val MIN_SCALE = 1.0f
        const val MID_SCALE = 1.75f
        const val MAX_SCALE = 3.0f
        const val ANIMATION_DURATION = 200L
    }
}
