/*
 * Status bar helpers for activities. They read the status bar height, colour the bar and switch
 * its icon colour. On API 21+ colouring sets the window colour directly. On KitKat the bar is made
 * translucent and a coloured view of getStatusBarHeight's size is laid over it. Below KitKat
 * nothing happens.
 */
package com.tencent.wltsdk.base.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.norlebex.greenway.R

@Px
fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Falls back to 50 px when the platform dimen cannot be found.
    return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 50

}

/**
 * 给activity设置状态栏颜色
 */
fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {

    // Both flag changes are needed before statusBarColor takes effect, and a translucent flag left
    // over from the KitKat path would override it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = color
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView: ViewGroup = activity.window.decorView as ViewGroup
        // The fake bar is found by its id, so repeated calls reuse one view instead of stacking
        // new ones.
        var fakeStatusBar: View? = decorView.findViewById(R.id.status_bar_fake_id)

        if (fakeStatusBar == null) {
            fakeStatusBar = View(activity)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
            fakeStatusBar.layoutParams = params
            fakeStatusBar.setId(R.id.status_bar_fake_id)
            fakeStatusBar.setBackgroundColor(color)
            decorView.addView(fakeStatusBar)
        }
        // Recolours a view that already existed, since the block above only colours newly created
        // ones.
        fakeStatusBar.setBackgroundColor(color)
        fakeStatusBar.visibility = View.VISIBLE

        val mContentView: ViewGroup? = activity.findViewById(android.R.id.content)
        if (mContentView != null) {
            // With a translucent status bar, content would draw under it; fitsSystemWindows pads
            // each ViewGroup child below the bar, and children that are not ViewGroups are left
            // unchanged.
            for (i in 0 until mContentView.childCount) {
                val child : View = mContentView.getChildAt(i)
                if (child is ViewGroup) {
                    child.fitsSystemWindows = true
                    child.clipToPadding = true
                }
            }
        }
    }
}

fun setStatusDarkMode(activity: Activity, darkMode: Boolean) {
    //6.0及以上可以使用SYSTEM_UI_FLAG_LIGHT_STATUS_BAR来控制状态栏的亮色和暗色模式
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return
    }

    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    if (darkMode) {
        //设置状态栏黑色字体
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        //恢复状态栏白色字体
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
