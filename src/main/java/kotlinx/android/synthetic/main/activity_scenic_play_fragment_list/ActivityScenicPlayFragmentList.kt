/*
 * Typed lookups for an Activity showing activity_scenic_play_fragment_list: the title bar, type
 * tabs, pull-to-refresh layout with its header, and the frame that hosts a fragment. Each read
 * calls findViewById again.
 */
package kotlinx.android.synthetic.main.activity_scenic_play_fragment_list

import android.app.Activity
import android.widget.FrameLayout
import com.norlebex.greenway.R
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader
import com.norlebex.greenway.home.widget.ListTabView
import com.norlebex.greenway.widget.TitleBar

val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
val Activity.typeTabView: ListTabView get() = findViewById(R.id.typeTabView)
val Activity.ptrLayout: CustomPtrFrameLayout get() = findViewById(R.id.ptrLayout)
/**
 * The declared class must match the view under this id, or the read throws ClassCastException.
 */
val Activity.prtRefreshHeader: HomePullToRefreshHeader get() = findViewById(R.id.prtRefreshHeader)
val Activity.replaceFragment: FrameLayout get() = findViewById(R.id.replaceFragment)
