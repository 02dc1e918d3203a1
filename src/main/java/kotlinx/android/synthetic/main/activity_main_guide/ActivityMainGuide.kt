/*
 * Each getter looks its view up on the receiving activity every time it is read, and keeps no
 * reference between reads. Several return the project's own map widget classes, so the declared
 * type must match the class the layout uses under each id.
 */
package kotlinx.android.synthetic.main.activity_main_guide

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_main_guide, as the Kotlin Android Extensions plugin would give them.
val Activity.home_guide_view: com.tencent.tencentmap.mapsdk.maps.MapView get() = findViewById(R.id.home_guide_view)
/**
 * The guide map's title bar, the same TitleBar class the guide fragment sets its centre text on.
 */
val Activity.home_guide_title_bar: com.norlebex.greenway.widget.TitleBar get() = findViewById(R.id.home_guide_title_bar)
val Activity.home_guide_horizonal_tab_mhtv: com.norlebex.greenway.ixrovex.widget.MapHorizonalTabView get() = findViewById(R.id.home_guide_horizonal_tab_mhtv)
val Activity.home_guide_tab_expand_iv: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.home_guide_tab_expand_iv)
val Activity.home_guide_vertical_tab_rv: com.norlebex.greenway.ixrovex.widget.MapVerticalTabView get() = findViewById(R.id.home_guide_vertical_tab_rv)
val Activity.home_guide_switch_greenway_tv: android.widget.TextView get() = findViewById(R.id.home_guide_switch_greenway_tv)
val Activity.home_guide_street_tv: android.widget.TextView get() = findViewById(R.id.home_guide_street_tv)
val Activity.home_guide_compaint_tv: android.widget.TextView get() = findViewById(R.id.home_guide_compaint_tv)
val Activity.home_guide_map_content_view: com.norlebex.greenway.ixrovex.widget.MapContentView get() = findViewById(R.id.home_guide_map_content_view)
/**
 * The audio view of the guide map, typed as MapAudioView so callers can use its own members
 * directly.
 */
val Activity.home_guide_map_audio_mav: com.norlebex.greenway.audio.MapAudioView get() = findViewById(R.id.home_guide_map_audio_mav)
val Activity.home_guide_loading_view: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.home_guide_loading_view)
