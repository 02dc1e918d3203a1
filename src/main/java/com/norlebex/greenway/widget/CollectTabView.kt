package com.norlebex.greenway.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.CollectTab

/**
 * The tabs of "my collections", one per kind of collected item. bindTabs shows the tabs, keeps the
 * previously chosen one selected when it is still there (else the first) and reports the selected
 * tab; tapping a tab selects it and reports it.
 */
class CollectTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val container = LinearLayout(context)
    private var tabs: List<CollectTab> = emptyList()
    private var callBack: ((CollectTab?) -> Unit)? = null

    var selectedIndex = -1
        private set

    init {
        isHorizontalScrollBarEnabled = false
        container.orientation = LinearLayout.HORIZONTAL
        addView(container)
    }

    fun setOnTabChangedCallBack(callBack: (CollectTab?) -> Unit) {
        this.callBack = callBack
    }

    /**
     * Shows the tabs and selects current (matched by key) or the first tab; returns the selected
     * tab, null when there are none.
     */
    fun bindTabs(tabs: ArrayList<CollectTab>, current: CollectTab?): CollectTab? {
        this.tabs = tabs
        container.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val textView = TextView(context)
            textView.text = tab.name ?: tab.key
            textView.gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            textView.setPadding(padding, padding / 2, padding, padding / 2)
            textView.setOnClickListener { select(index) }
            container.addView(textView)
        }
        if (tabs.isEmpty()) {
            selectedIndex = -1
            return null
        }
        val keep = tabs.indexOfFirst { it.key != null && it.key == current?.key }
        select(if (keep >= 0) keep else 0)
        return tabs[selectedIndex]
    }

    private fun select(index: Int) {
        selectedIndex = index
        for (i in 0 until container.childCount) {
            val textView = container.getChildAt(i) as TextView
            textView.isSelected = i == index
            textView.setTextColor(resources.getColor(if (i == index) R.color.color_2eba73 else R.color.color_787878))
        }
        callBack?.invoke(tabs.getOrNull(index))
    }
}
