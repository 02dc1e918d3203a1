package com.norlebex.greenway.widget.topbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norlebex.greenway.R

/** A page's top bar: a back arrow that closes the page and the page's title in the middle. */
class TopbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(0xFF262626.toInt())
    }

    init {
        val size = (44 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_back_black)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { (context as? Activity)?.finish() }
        }, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = size
    }

    fun setMainTitle(title: String?) {
        titleView.text = title
    }
}
