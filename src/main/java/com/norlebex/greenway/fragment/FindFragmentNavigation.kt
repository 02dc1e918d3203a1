package com.norlebex.greenway.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.widget.AsyncImageView

/**
 * The row of service buttons at the top of a find module's page: one icon and name per service,
 * evenly spread; a tap follows the service's link by its skip type (1 app page, 2 web page,
 * 3 mini program).
 */
class FindFragmentNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setData(icons: List<ServiceResponse.ServiceIconData>) {
        removeAllViews()
        for (icon in icons) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_find_navigation, this, false)
            item.findViewById<AsyncImageView>(R.id.find_navigation_icon).setUrl(icon.imageUrl)
            item.findViewById<TextView>(R.id.find_navigation_name).text = icon.name
            item.setOnClickListener { open(icon) }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** The link the icon's skip type names; null for an unknown type. */
    fun linkOf(icon: ServiceResponse.ServiceIconData): String? = when (icon.skipType) {
        1 -> icon.nativeUrl
        2 -> icon.h5Url
        3 -> icon.appletsUrl
        else -> null
    }

    private fun open(icon: ServiceResponse.ServiceIconData) {
        linkOf(icon)?.let { UrlSchemeDispatcher.dispatchUrlScheme(context, it) }
    }
}
