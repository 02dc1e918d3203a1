/*
 * Lookups into a Fragment's root view for layout fragment_main_find.
 */
package kotlinx.android.synthetic.main.fragment_main_find

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView

/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.service_loading_view: LoadingView get() = view!!.findViewById(R.id.service_loading_view)
val Fragment.ll_image: AsyncImageView get() = view!!.findViewById(R.id.ll_image)
val Fragment.findFrame: View get() = view!!.findViewById(R.id.findFrame)
val Fragment.service_title: TextView get() = view!!.findViewById(R.id.service_title)
val Fragment.service_button_layout1: LinearLayout get() = view!!.findViewById(R.id.service_button_layout1)
/**
 * Unlike the others, this returns null instead of throwing when the fragment has no view or the
 * layout lacks the id.
 */
val Fragment.viewPager: ViewPager? get() = view?.findViewById(R.id.viewPager)
