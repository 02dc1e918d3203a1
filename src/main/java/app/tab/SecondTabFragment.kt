package app.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog3.LazyFragment
import app.dialog3.MainGuideFragment
import com.norlebex.greenway.R

/**
 * The second tab of the main screen: the guide (map, spots and routes of the current scenic
 * area), held as a child page so the tab keeps it across tab switches. Back goes to the guide
 * first.
 */
class SecondTabFragment : LazyFragment() {

    private var guideFragment: MainGuideFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val existing = childFragmentManager.findFragmentById(R.id.second_tab_container)
        guideFragment = existing as? MainGuideFragment ?: MainGuideFragment().also {
            childFragmentManager.beginTransaction().replace(R.id.second_tab_container, it).commitNow()
        }
    }

    override fun onBackPressed(): Boolean {
        return guideFragment?.onBackPressed() ?: false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        guideFragment?.userVisibleHint = isVisibleToUser
    }
}
