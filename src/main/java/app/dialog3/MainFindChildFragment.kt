package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The page that [MainFindFragment.replaceFragment] opens in place of the find tab's service cards;
 * it is put on the back stack, so Back shows the cards again.
 */
class MainFindChildFragment : LazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context)
    }
}
