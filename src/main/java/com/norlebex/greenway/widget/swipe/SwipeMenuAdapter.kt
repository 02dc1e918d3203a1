/*
 * Presents the wrapped adapter's rows with the same count, items and ids. It builds a new
 * horizontal row on each getView call and asks the SwipeMenuListView parent for the buttons.
 */
package com.norlebex.greenway.widget.swipe

import android.content.Context
import android.database.DataSetObserver
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.TextView

/**
 * Wraps the rows of an adapter: each row is the wrapped row followed by the menu buttons that the
 * list's menu creator builds for it.
 */
class SwipeMenuAdapter(private val context: Context, private val adapter: ListAdapter) : BaseAdapter() {

    override fun getCount(): Int = adapter.count

    override fun getItem(position: Int): Any? = adapter.getItem(position)

    override fun getItemId(position: Int): Long = adapter.getItemId(position)

    override fun registerDataSetObserver(observer: DataSetObserver) {
        // Observers are registered on the wrapped adapter as well, so its notifyDataSetChanged
        // reaches the list.
        super.registerDataSetObserver(observer)
        adapter.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
        adapter.unregisterDataSetObserver(observer)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored: every call asks the wrapped adapter for a new content view and
        // builds a new menu.
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val content = adapter.getView(position, null, parent)
        // Zero width with weight 1 gives the content whatever space the buttons leave.
        row.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Inside any other parent there is no menu creator, so the row holds only its content.
        val listView = parent as? SwipeMenuListView
        val menu = SwipeMenu()
        listView?.menuCreator?.create(menu)
        menu.menuItems.forEachIndexed { index, item ->
            val button = TextView(context)
            button.text = item.title
            // TextView's textSize is in sp, which matches the item's titleSize.
            button.textSize = item.titleSize.toFloat()
            button.setTextColor(item.titleColor)
            button.background = item.background
            button.gravity = Gravity.CENTER
            button.setOnClickListener { listView?.performMenuItemClick(position, menu, index) }
            // Widths of zero or less fall back to wrap content, and each button is as tall as the
            // row.
            row.addView(button, LinearLayout.LayoutParams(
                if (item.width > 0) item.width else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return row
    }
}
