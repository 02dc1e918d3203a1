/*
 * Finds the pager, indicator row and indicator text below the receiver view. Here
 * view_card_detail_pager is cast to CustomViewPager, while another package casts the same id to
 * SlideMoreViewPager.
 */
package kotlinx.android.synthetic.main.view_head_detail_viewpager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.home.widget.HomeSubiconsFunctionView.CustomViewPager

val View.view_card_detail_pager: CustomViewPager get() = findViewById(R.id.view_card_detail_pager)
val View.indicator_ll: LinearLayout get() = findViewById(R.id.indicator_ll)
val View.view_pager_indicate: TextView get() = findViewById(R.id.view_pager_indicate)
