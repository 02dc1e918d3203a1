/*
 * Typed shortcuts to the driver layout's views, each found anew by findViewById on every read.
 * Several are declared only as View, which is enough for visibility and click handling.
 */
package kotlinx.android.synthetic.main.activity_driver

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.home.widget.ListTabView2
import com.norlebex.greenway.widget.LoadingView

val Activity.typeTabView1: ListTabView2 get() = findViewById(R.id.typeTabView1)
val Activity.playRecyclerView: RecyclerView get() = findViewById(R.id.playRecyclerView)
val Activity.driver_map_version: TextView get() = findViewById(R.id.driver_map_version)
val Activity.driver_root_map: ImageView get() = findViewById(R.id.driver_root_map)
val Activity.contentLoading: LoadingView get() = findViewById(R.id.contentLoading)
/**
 * A second LoadingView, under another id than contentLoading, so the two loading states can be
 * shown apart.
 */
val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
val Activity.driver_root: View get() = findViewById(R.id.driver_root)
val Activity.driver_top: View get() = findViewById(R.id.driver_top)
val Activity.driver_look: TextView get() = findViewById(R.id.driver_look)
val Activity.driver_wantto: TextView get() = findViewById(R.id.driver_wantto)
val Activity.ll_save: View get() = findViewById(R.id.ll_save)
val Activity.ll_help: View get() = findViewById(R.id.ll_help)
