package com.norlebex.greenway.widget.swipe

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * One button of a row's menu: its background, title (size in sp, colour) and width in pixels.
 */
class SwipeMenuItem(val context: Context) {
    var background: Drawable? = null
    var title: String? = null
    var titleSize: Int = 14
    var titleColor: Int = 0
    var width: Int = 0
}
