/*
 * Builds its grid in code: a RecyclerView with five columns, added full width and as tall as its
 * content. setFunctions copies the list into the adapter. A tap looks the function up by position
 * and calls open, which chooses the link by skipType. The scenic id set through updateScenicId is
 * only read when open runs, so it must be set before the taps that need it.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.FunctionAdapter
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.network.model.Function
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * The function icons of the home page, five to a row. A tap follows the function's link:
 * [Function.skipType] 2 opens its (URL-encoded) web address, 1 and 3 its app page; the toilet
 * finder and activity pages get the scenic area's id appended.
 */
class HomeFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * It is created first because the adapter's constructor takes it.
     */
    private val recyclerView = RecyclerView(context)
    val mAdapter = FunctionAdapter(recyclerView)
    /**
     * It stays empty until set, and then the appended query carries an empty id.
     */
    var scenicId: String = ""

    init {
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        // With nested scrolling off, the grid does not join the scrolling of a parent that holds
        // it.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // getOrNull turns a stale position into no action.
                mAdapter.items.getOrNull(position)?.let { open(it) }
            }
        })
    }

    fun setFunctions(list: List<Function>?) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; null
        // is passed on as null.
        mAdapter.setItems(if (list == null) null else ArrayList(list))
    }

    /**
     * The JVM name keeps this method from clashing with setScenicId, the setter Kotlin generates
     * for the scenicId property; Java callers use updateScenicId.
     */
    @JvmName("updateScenicId")
    fun setScenicId(id: String) {
        scenicId = id
    }

    /** Follows the link of [function]; a function without a usable link does nothing. */
    fun open(function: Function) {
        // skipType values other than 1, 2 and 3 do nothing.
        when (function.skipType) {
            2 -> {
                val url = function.h5Url
                if (!url.isNullOrEmpty()) {
                    val decoded = try {
                        URLDecoder.decode(url, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        url
                    } catch (e: IllegalArgumentException) {
                        url
                    }
                    UrlSchemeDispatcher.dispatchUrlScheme(context, decoded)
                }
            }
            1, 3 -> {
                val native = function.skipNativeUrl
                // An empty app link does nothing.
                if (native.isNotEmpty()) {
                    if (native.contains("ixvoTia") || native.contains("activityEvent")) {
                        UrlSchemeDispatcher.dispatchUrlScheme(context, "$native?id=$scenicId")
                    } else {
                        UrlSchemeDispatcher.dispatchUrlScheme(context, native)
                    }
                }
            }
        }
    }
}
