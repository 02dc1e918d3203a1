package app.card

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of a detail page's head (the video first, then the pictures) and of the full-screen
 * picture and video viewer: ready-made views, one per page.
 */
open class CardHeadPagerAdapter : PagerAdapter() {

    private val views = ArrayList<View>()

    /** Shows [list] in place of the pages shown before. */
    fun setItems(list: List<View>?) {
        views.clear()
        list?.let { views.addAll(it) }
    }

    fun setViews(list: List<View>?) = setItems(list)

    fun setData(list: List<View>?) = setItems(list)

    /** Tells the pager that the pages have changed. */
    fun notifyDataChanged() = notifyDataSetChanged()

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = views[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages are replaced as a whole, so a page no longer listed is dropped on the next change.
    override fun getItemPosition(obj: Any): Int {
        val index = views.indexOf(obj)
        return if (index < 0) POSITION_NONE else index
    }
}
