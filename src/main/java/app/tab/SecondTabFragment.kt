package app.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog3.LazyFragment
//start (until in the build): import app.dialog3.MainGuideFragment
import com.norlebex.greenway.R

/**
 * The second tab of the main screen: the guide (map, spots and routes of the current scenic
 * area), held as a child page so the tab keeps it across tab switches. Back goes to the guide
 * first.
 */
class SecondTabFragment : LazyFragment() {

    // start: typed as its base class while MainGuideFragment is not in the build; then again MainGuideFragment
    private var guideFragment: LazyFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val existing = childFragmentManager.findFragmentById(R.id.second_tab_container)
        // start: MainGuideFragment is made by its class name (the tab stays empty while it is not in the
        // build); then again
        // guideFragment = existing as? MainGuideFragment ?: MainGuideFragment().also {
        guideFragment = existing as? LazyFragment ?: guidePage()?.also {
            childFragmentManager.beginTransaction().replace(R.id.second_tab_container, it).commitNow()
        }
    }

    /** start: the guide page, or null while app.dialog3.MainGuideFragment is not in the build. */
    private fun guidePage(): LazyFragment? = try {
        Class.forName("app.dialog3.MainGuideFragment").newInstance() as LazyFragment
    } catch (e: ClassNotFoundException) {
        null
    }

    override fun onBackPressed(): Boolean {
        return guideFragment?.onBackPressed() ?: false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        guideFragment?.userVisibleHint = isVisibleToUser
    }
}
