package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.ITab
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import home.adapter.RouteTabAdapter

/**
 * A row of type tabs for the list screens, after an optional label. Picking a tab selects it
 * alone and tells the [OnTabClickListener]; picking the selected tab again does nothing.
 */
open class ListTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabClickListener {
        fun onTabClick(view: ListTabView, item: ITab, position: Int)
    }

    val label: TextView
    val tabRecyclerView: RecyclerView
    val tabAdapter = RouteTabAdapter()
    private var tabClickListener: OnTabClickListener? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_list_tab, this, true)
        label = findViewById(R.id.tabLabel)
        tabRecyclerView = findViewById(R.id.tabRecyclerView)
        tabRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabRecyclerView.adapter = tabAdapter
        tabAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                selectTab(position)
            }
        })
    }

    fun setTabClickListener(listener: OnTabClickListener?) {
        tabClickListener = listener
    }

    fun setLabel(text: CharSequence?) {
        label.text = text
        label.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        tabRecyclerView.addItemDecoration(decoration)
    }

    fun addDecoration(decoration: RecyclerView.ItemDecoration) {
        addItemDecoration(decoration)
    }

    /**
     * Shows [tabs] after [labelText]; the tab whose id is [selectedId] is selected, or the first
     * one when none matches.
     */
    @JvmOverloads
    fun setTabs(tabs: List<ITab>?, labelText: String? = null, selectedId: String? = null) {
        setLabel(labelText)
        val list = tabs ?: emptyList()
        var selected = list.indexOfFirst { selectedId != null && it.getTabId() == selectedId }
        if (selected < 0) selected = 0
        list.forEachIndexed { index, tab -> tab.setTabSelected(index == selected) }
        tabAdapter.setItems(list)
    }

    /** Selects the tab at [position] alone and reports it; the selected tab again does nothing. */
    fun selectTab(position: Int) {
        val tabs = tabAdapter.items
        val tab = tabs.getOrNull(position) ?: return
        if (tab.isTabSelected()) return
        tabs.forEachIndexed { index, t -> t.setTabSelected(index == position) }
        tabAdapter.notifyDataSetChanged()
        onTabSelected(tab, position)
    }

    protected open fun onTabSelected(tab: ITab, position: Int) {
        tabClickListener?.onTabClick(this, tab, position)
    }
}
