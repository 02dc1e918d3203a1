package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Plays
import homeview.CommonItemClickListener

/**
 * "More to play" on a scenic area's detail page: the area's other activities as a vertical list
 * of cards (picture, name, tags, distance); a tap opens the entry's link.
 */
class ScenicMorePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listView = TabVerticalCommonView(context)

    init {
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listView.setTitle(context.getString(R.string.home_more_play))
        listView.onItemClickListener = CommonItemClickListener { _, data, _ ->
            UrlSchemeDispatcher.dispatchUrlScheme(context, data.getSchemeUrl())
        }
    }

    fun setData(list: List<Plays>?) {
        listView.setData(null, list ?: emptyList())
    }
}
