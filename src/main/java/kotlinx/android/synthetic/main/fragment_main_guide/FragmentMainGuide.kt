/*
 * Lookups into a Fragment's root view for layout fragment_main_guide: the map view, title bars,
 * horizontal and vertical tab views, text actions, a list, content and audio panels, the
 * user_range notice and the park entry. Properties typed nullable use view?. and return null when
 * the fragment has no view. The rest use view!! and throw in that case. Each read runs
 * findViewById again.
 */
package kotlinx.android.synthetic.main.fragment_main_guide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.audio.MapAudioView
import com.norlebex.greenway.ixrovex.widget.MapContentView
import com.norlebex.greenway.ixrovex.widget.MapHorizonalTabView
import com.norlebex.greenway.ixrovex.widget.MapVerticalTabView
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar
import com.tencent.tencentmap.mapsdk.maps.MapView

// Views of layout fragment_main_guide, as the Kotlin Android Extensions plugin would give them.
val Fragment.home_guide_view: MapView? get() = view?.findViewById(R.id.home_guide_view)
val Fragment.titleBarLayout: View? get() = view?.findViewById(R.id.titleBarLayout)
val Fragment.home_guide_title_bar: TitleBar? get() = view?.findViewById(R.id.home_guide_title_bar)
/**
 * titleBar and home_guide_title_bar are two different ids; both are typed TitleBar, but only this
 * one throws when the view is gone.
 */
val Fragment.titleBar: TitleBar get() = view!!.findViewById(R.id.titleBar)
val Fragment.home_guide_horizonal_tab_mhtv: MapHorizonalTabView get() = view!!.findViewById(R.id.home_guide_horizonal_tab_mhtv)
val Fragment.home_guide_tab_expand_iv: AppCompatImageView get() = view!!.findViewById(R.id.home_guide_tab_expand_iv)
val Fragment.home_guide_vertical_tab_rv: MapVerticalTabView get() = view!!.findViewById(R.id.home_guide_vertical_tab_rv)
val Fragment.home_guide_switch_greenway_tv: TextView get() = view!!.findViewById(R.id.home_guide_switch_greenway_tv)
val Fragment.home_guide_street_tv: TextView get() = view!!.findViewById(R.id.home_guide_street_tv)
val Fragment.home_guide_compaint_tv: TextView get() = view!!.findViewById(R.id.home_guide_compaint_tv)
val Fragment.home_guide_location_iv: ImageView? get() = view?.findViewById(R.id.home_guide_location_iv)
/**
 * As a Fragment extension, this resolves against this fragment's view, not against an activity's
 * content like the recyclerView lookups in other packages.
 */
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)
val Fragment.home_guide_map_content_view: MapContentView? get() = view?.findViewById(R.id.home_guide_map_content_view)
val Fragment.home_guide_map_audio_mav: MapAudioView? get() = view?.findViewById(R.id.home_guide_map_audio_mav)
val Fragment.user_range: View get() = view!!.findViewById(R.id.user_range)
val Fragment.user_range_msg: TextView get() = view!!.findViewById(R.id.user_range_msg)
val Fragment.user_range_btn: TextView get() = view!!.findViewById(R.id.user_range_btn)
/**
 * Uses this layout's own id, home_guide_loading_view, not the loadingView id that the activity
 * layouts use.
 */
val Fragment.home_guide_loading_view: LoadingView get() = view!!.findViewById(R.id.home_guide_loading_view)
val Fragment.parkLayout: View get() = view!!.findViewById(R.id.parkLayout)
val Fragment.seePark: TextView get() = view!!.findViewById(R.id.seePark)
