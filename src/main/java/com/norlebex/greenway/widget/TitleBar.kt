/*
 * Builds a title bar from the widget_title_bar layout, which holds a back icon, a right icon,
 * their scroll-state twins, a divider line and a centre container holding a bold one-line title.
 * The init block inflates the layout, wires back navigation, installs the default title and
 * applies TitleBar XML attributes. attachScrollView grows the bar by the status bar height and
 * starts with a transparent background. Scroll progress then drives scrollAlphaChange, which fades
 * the background in, crossfades the two icon sets and blends the title colour via evaluate.
 */
package com.norlebex.greenway.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.nav.getStatusBarHeight
import app.nav.setThrottledClick
import app.nav.setVisible

import com.norlebex.greenway.R

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Current content of centerContainer; set in init before first use. If setCenterView puts in a
     * non-TextView, getCenterTxt returns null and every title setter silently does nothing.
     */
    private var centerView: View

    /**
     * Title colour captured by attachScrollView as the fade's start colour; while null, scrolling
     * leaves the title colour alone.
     */
    private var alphaTextColor: Int? = null

    /**
     * Title colour used when no attribute overrides it, and the colour the title reaches at full
     * scroll alpha.
     */
    private var defaultTextColor = Color.parseColor("#262626")

    init {
        val centerTxt = TextView(context).apply {
            setTextColor(defaultTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PT, 17f)
            paint.isFakeBoldText = true
            gravity = android.view.Gravity.CENTER
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        centerView = centerTxt
        // The layout must be inflated before the findViewById calls below and before
        // setCenterView, which needs centerContainer.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true)
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            // Only finishes when the context is an Activity instance; otherwise tapping back does
            // nothing until setBackClickListener replaces this.
            if (context is Activity) {
                context.finish()
            }
        }
        val scrollBack = findViewById<AppCompatImageView>(R.id.scrollBack)
        // Forwards to the back icon, so whatever listener back holds also serves the scroll-state
        // icon.
        scrollBack.setThrottledClick {
            findViewById<AppCompatImageView>(R.id.back).performClick()
        }
        setCenterView(centerTxt)
        attrs?.let {
            // TitleBar 样式属性下标：0 标题，1 是否显示分割线，2 文字颜色，3 深色样式
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TitleBar)
            val title = typedArray.getString(0)
            val darkStyle = typedArray.getBoolean(3, false)
            // A colour of 0 counts as "not set", so fully transparent black cannot be chosen here.
            val textColor: Int = typedArray.getColor(2, 0)
            val showLine: Boolean = typedArray.getBoolean(1, true)
            setBackgroundColor(if (!darkStyle) Color.WHITE else Color.TRANSPARENT)
            if (darkStyle) {
                findViewById<AppCompatImageView>(R.id.back).setImageResource(R.drawable.ic_back_white)
            }
            if (textColor != 0) {
                setCenterTxtColor(textColor)
            }
            setCenterTxt(title ?: "")


            findViewById<View>(R.id.titleLine).setVisible(showLine)
            typedArray.recycle()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only WRAP_CONTENT is replaced by the exact title_bar_height; after attachScrollView the
        // height is concrete and the incoming spec passes through.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // 直接使用 resources 获取尺寸值
            val px = context.resources.getDimensionPixelSize(R.dimen.title_bar_height)
            val exactHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, exactHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setBackClickListener(listener: () -> Unit) {
        // Replaces both the default finish behaviour and scrollBack's forwarding to back.
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener { listener.invoke() }
        findViewById<AppCompatImageView>(R.id.scrollBack).setOnClickListener { listener.invoke() }
    }

    fun setCenterTxt(@StringRes resId: Int) {
        getCenterTxt()?.setText(resId)
    }

    fun setCenterTxtColor(@ColorInt color: Int) {
        getCenterTxt()?.setTextColor(color)
    }

    fun setCenterTxt(string: String) {
        getCenterTxt()?.text = string
    }

    fun getCenterTxt(): TextView? {
        return centerView as? TextView
    }

    fun getBackIv(): AppCompatImageView {
        return findViewById<AppCompatImageView>(R.id.back)
    }

    fun getRightIv(): AppCompatImageView {
        return findViewById<AppCompatImageView>(R.id.rightView)
    }

    fun attachScrollView(
        scrollView: NestScrollView,
        alphaChange: (alpha: Float) -> Unit = {}
    ) {
        attachScrollView(scrollView, alphaChange, 0)
    }

    /**
     * 将 TitleBar 附加到 ScrollView
     *
     * @param scrollView 需要附加的 ScrollView
     * @param alphaChange 透明度变化回调
     * @param alphaWithHeight 透明度变化对应的滚动距离，不大于 0 时使用默认监听
     */
    fun attachScrollView(
        scrollView: NestScrollView,
        alphaChange: (alpha: Float) -> Unit = {},
        alphaWithHeight: Int = 0
    ) {
        // 增加高度并设置顶部内边距以适应状态栏
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        val statusBarHeight = context.getStatusBarHeight()
        // Example: a WRAP_CONTENT bar with a 132px dimen and a 72px status bar ends at 204px with
        // 72px added to top padding; each further call adds the status bar height to both again.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.title_bar_height)
        }
        layoutParams.height += statusBarHeight

        setPadding(
            paddingLeft,
            paddingTop + statusBarHeight,
            paddingRight,
            paddingBottom
        )

        // 设置背景色并处理透明度
        setBackgroundColor(Color.WHITE)
        // The bar starts fully transparent and becomes opaque white only as scrollAlphaChange
        // raises the alpha.
        background.alpha = 0
        // The colour is read now, so a later setCenterTxtColor does not change the fade's start
        // colour.
        alphaTextColor = getCenterTxt()?.currentTextColor
        setLayoutParams(layoutParams)

        if (alphaWithHeight > 0) {
            // 使用自定义滚动距离
            scrollView.setProgressListener(alphaWithHeight) { progress ->
                alphaChange.invoke(progress)
                scrollAlphaChange(progress)
            }
        } else {
            // 使用默认高度监听
            scrollView.setOnScrollChangedListener { _, scrollY, _, _ ->
                when {
                    // With scrollY up to 10 the alpha stays 0; from 11 to 39 it rises linearly,
                    // e.g. scrollY 25 gives 15/30 = 0.5 and 39 gives about 0.97; from 40 on it is
                    // 1.
                    scrollY in 11..39 -> {
                        val alpha = (scrollY - 10).toFloat() / 30
                        alphaChange.invoke(alpha)
                        scrollAlphaChange(alpha)
                    }

                    scrollY >= 40 -> {
                        alphaChange.invoke(1f)
                        scrollAlphaChange(1f)
                    }

                    else -> {
                        alphaChange.invoke(0f)
                        scrollAlphaChange(0f)
                    }
                }
            }
        }
    }

    /**
     * Crossfades two icon sets: scroll icons take alpha and normal icons take 1 - alpha.
     * setVisible gets false for the scroll icons only at alpha 0 and for the normal icons only at
     * alpha 1, so both sets are shown while the fade is in progress.
     */
    private fun scrollAlphaChange(alpha: Float) {
        background.alpha = (255 * alpha).toInt()
        findViewById<ImageView>(R.id.scrollBack).alpha = alpha
        findViewById<ImageView>(R.id.scrollRightView).alpha = alpha
        findViewById<ImageView>(R.id.back).alpha = 1 - alpha
        findViewById<ImageView>(R.id.rightView).alpha = 1 - alpha
        findViewById<AppCompatImageView>(R.id.scrollBack).setVisible(alpha > 0)
        findViewById<AppCompatImageView>(R.id.scrollRightView).setVisible(alpha > 0)
        findViewById<AppCompatImageView>(R.id.back).setVisible(alpha < 1)
        findViewById<AppCompatImageView>(R.id.rightView).setVisible(alpha < 1)
        if (alphaTextColor != null) {
            getCenterTxt()?.setTextColor(
                evaluate(alpha, alphaTextColor!!, defaultTextColor)
            )
        }
    }

    /**
     * Gamma-aware colour blend: RGB channels are raised to 2.2, mixed linearly by fraction and
     * raised back by 1/2.2, while alpha is mixed directly. Example: white to #262626 at 0.5 gives
     * linear values 1 and about 0.015, midpoint 0.508, back to about 187, so 0xFFBBBBBB rather
     * than a plain average.
     */
    fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // 提取起始颜色分量并转换到线性空间（处理gamma校正）
        val a1 = Color.alpha(startValue) / 255f
        val r1 = Math.pow((Color.red(startValue) / 255f).toDouble(), 2.2).toFloat()
        val g1 = Math.pow((Color.green(startValue) / 255f).toDouble(), 2.2).toFloat()
        val b1 = Math.pow((Color.blue(startValue) / 255f).toDouble(), 2.2).toFloat()

        // 提取结束颜色分量并转换到线性空间
        val a2 = Color.alpha(endValue) / 255f
        val r2 = Math.pow((Color.red(endValue) / 255f).toDouble(), 2.2).toFloat()
        val g2 = Math.pow((Color.green(endValue) / 255f).toDouble(), 2.2).toFloat()
        val b2 = Math.pow((Color.blue(endValue) / 255f).toDouble(), 2.2).toFloat()

        // 在线性空间中插值
        val a = a1 + (a2 - a1) * fraction
        val r = r1 + (r2 - r1) * fraction
        val g = g1 + (g2 - g1) * fraction
        val b = b1 + (b2 - b1) * fraction

        // 转换回sRGB空间
        val rNew = Math.pow(r.toDouble(), 1 / 2.2).toFloat() * 255f
        val gNew = Math.pow(g.toDouble(), 1 / 2.2).toFloat() * 255f
        val bNew = Math.pow(b.toDouble(), 1 / 2.2).toFloat() * 255f
        val aNew = a * 255f

        // 转换为整数颜色值
        return Math.round(aNew) shl 24 or (Math.round(rNew) shl 16) or (Math.round(gNew) shl 8) or Math.round(bNew)
    }


    fun setCenterView(
        view: View,
        layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    ) {
        // Every title setter and the scroll colour fade go through this new view.
        centerView=view
        // Clearing first leaves at most one child in the container.
        findViewById<FrameLayout>(R.id.centerContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.centerContainer).addView(view, layoutParams)
    }

    /**
     * Sets only the normal right icon; its listener replaces any earlier one.
     */
    fun showRight(@DrawableRes resId: Int, onClick: () -> Unit) {
        getRightIv().setImageResource(resId)
        getRightIv().setVisibility(View.VISIBLE)
        getRightIv().setOnClickListener { onClick.invoke() }
    }

    fun showRight1(@DrawableRes resId: Int, onClick: () -> Unit) {
        getRightIv().setImageResource(resId)
        getRightIv().setVisibility(View.VISIBLE)
        getRightIv().setOnClickListener { onClick.invoke() }
    }

    /**
     * Leaves visibility alone, since scrollAlphaChange shows or hides this icon as the bar fades.
     */
    fun showScrollRight(@DrawableRes resId: Int, onClick: () -> Unit) {
        findViewById<AppCompatImageView>(R.id.scrollRightView).setImageResource(resId)
        findViewById<AppCompatImageView>(R.id.scrollRightView).setOnClickListener {
            onClick.invoke()
        }
    }
}
