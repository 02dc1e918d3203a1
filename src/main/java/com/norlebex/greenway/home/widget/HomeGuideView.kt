/*
 * Inflates the guide layout and shows the Strategy list vertically through a HomeGuideAdapter. The
 * adapter calls back onDataBind for each row, so this view decides what fills the image, title,
 * author, comment count and tags. Assigning guide hands the data to the adapter and is also where
 * the default click reads from. The "all" button runs buttonClick, which the host assigns.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder2
import app.recycler.ItemClickListener
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Strategy
import com.norlebex.greenway.widget.AsyncImageView
import home.adapter.HomeGuideAdapter
import home.adapter.RouteLabelAdapter

/**
 * The guide (strategy) section of the home page: a vertical list of guides with their author and
 * comment count, and an "all" button. A tap on a guide goes to [listener], or opens the guide's page.
 */
class HomeGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HomeGuideAdapter.OnDataBindListener<Strategy> {

    private val recyclerView: RecyclerView
    /**
     * It is set in init because its constructor needs the recycler view found there.
     */
    val mAdapter: HomeGuideAdapter<Strategy>

    var guide: List<Strategy> = emptyList()
        set(value) {
            field = value
            mAdapter.setData(value)
        }

    var buttonClick: () -> Unit = {}

    /**
     * Each assignment replaces the adapter's click listener, including the one set in init.
     */
    var listener: ItemClickListener? = null
        set(value) {
            field = value
            mAdapter.setOnItemClickListener(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_guide, this, true)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = HomeGuideAdapter(recyclerView)
        mAdapter.disableMoreView()
        // Row binding is delegated to onDataBind below.
        mAdapter.dataBindListener = this
        recyclerView.adapter = mAdapter
        // a guide opens its page unless a [listener] is given
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(holder: BaseViewHolder2, position: Int) {
                // The guide is looked up in the guide list, not the adapter; the guide setter
                // keeps the two in step.
                UrlSchemeDispatcher.dispatchUrlScheme(context, guide.getOrNull(position)?.appUrl)
            }
        })
        findViewById<LinearLayout>(R.id.allButton).setOnClickListener { buttonClick() }
    }

    override fun onDataBind(
        ivBg: AsyncImageView,
        tvTitle: TextView,
        tvMobile: TextView,
        tvName: TextView,
        tagAdapter: RouteLabelAdapter,
        t: Strategy
    ) {
        ivBg.setUrl(t.imgUrl)
        tvTitle.text = t.title
        // The views are filled by their place in the callback, not by their names: tvMobile shows
        // the author's name and tvName shows the comment count.
        tvMobile.text = t.userName
        tvName.text = t.commentCount
        // Tags come as one comma-separated string, with empty pieces dropped, so "hike,,lake"
        // gives hike and lake; null tags pass null.
        tagAdapter.setItems(t.tags?.split(",")?.filter { it.isNotEmpty() })
    }
}
