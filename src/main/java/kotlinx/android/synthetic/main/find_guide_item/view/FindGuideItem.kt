/*
 * Finds home_title_city_tv1 among the receiver view and its descendants, on each read.
 */
package kotlinx.android.synthetic.main.find_guide_item.view

import android.view.View
import android.widget.TextView
import com.norlebex.greenway.R

val View.home_title_city_tv1: TextView get() = findViewById(R.id.home_title_city_tv1)
