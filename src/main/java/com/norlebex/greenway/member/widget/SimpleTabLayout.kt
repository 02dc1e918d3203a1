package com.norlebex.greenway.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mall.ui.TabAdapter

/**
 * A horizontal row of text tabs (privileges of a grade, product groups of the mall). The selected
 * tab is drawn bold and dark; tapping a tab selects it and tells onTabClick its position.
 */
class SimpleTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val tabAdapter = TabAdapter(context)
    private var onTabClick: ((Int) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = tabAdapter
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = getChildAdapterPosition(view)
                    if (position != NO_POSITION) {
                        setPosition(position)
                        onTabClick?.invoke(position)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
    }

    /** Shows these tabs with the first one selected. */
    fun setData(tabs: List<ISimpleTab>?) {
        tabAdapter.selectedPosition = 0
        tabAdapter.previousPosition = 0
        tabAdapter.setItems(tabs)
    }

    fun setOnTabClick(listener: (Int) -> Unit) {
        onTabClick = listener
    }

    /** Selects the tab at position (without calling onTabClick) and scrolls it into view. */
    fun setPosition(position: Int) {
        if (position < 0 || position >= tabAdapter.itemCount) return
        tabAdapter.selectedPosition = position
        tabAdapter.notifyItemChanged(tabAdapter.previousPosition)
        tabAdapter.notifyItemChanged(position)
        scrollToPosition(position)
    }

    val selectedPosition: Int
        get() = tabAdapter.selectedPosition
}
