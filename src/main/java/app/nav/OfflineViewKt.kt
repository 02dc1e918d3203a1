/*
 * Replaces the activity's current content with an offline page, inflated from
 * view_content_offline, in the same parent.
 */
package app.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.norlebex.greenway.R

fun AppCompatActivity.showOffline() {
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflateView(R.layout.view_content_offline)

    val decorViewGroup = window.decorView as ViewGroup
    val androidContentView = decorViewGroup.findViewById<ViewGroup>(android.R.id.content)
    // Only the first child of the content frame is swapped. If no content view has been set, this
    // is null and reading its parent throws.
    val contentView = androidContentView.getChildAt(0)

    val parent = contentView.parent as ViewGroup
    // 用离线页面替换原有内容
    parent.removeView(contentView)
    parent.addView(view)
}
