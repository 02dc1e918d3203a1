/*
 * Inflates the food layout and shows the restaurants in a horizontal list. Assigning food hands
 * the list to the adapter. A tap on a restaurant sends its appUrl to UrlSchemeDispatcher, and the
 * "all" button runs buttonClick, which the hosting page assigns.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DrawableUtils
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.network.model.Restaurant
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import home.adapter.FoodAdapter

/**
 * The food section of the home page: a horizontal list of restaurants (a tap opens the
 * restaurant's page) and an "all" button.
 */
class HomeFoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mAdapter = FoodAdapter()

    /**
     * Each assignment replaces the adapter's items with the new list.
     */
    var food: List<Restaurant> = emptyList()
        set(value) {
            field = value
            mAdapter.setItems(value)
        }

    /**
     * The default does nothing, so the button has no effect until the host assigns a handler.
     */
    var buttonClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_food, this, true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The spacings are given in dp and turned into whole pixels by DrawableUtils.dpToPx, with
        // the fraction dropped by toInt.
        recyclerView.addItemDecoration(
            HorizontalItemDecoration(0, 0, DrawableUtils.dpToPx(20f).toInt(), DrawableUtils.dpToPx(12f).toInt())
        )
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // The position comes from the adapter's click callback, so the restaurant is read
                // from the adapter's own items.
                UrlSchemeDispatcher.dispatchUrlScheme(context, mAdapter.getItem(position)?.appUrl)
            }
        })
        findViewById<LinearLayout>(R.id.allButton).setOnClickListener { buttonClick() }
    }
}
