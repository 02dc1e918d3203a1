/*
 * Finds the card pager below the receiver, cast to SlideMoreViewPager, and its indicator image; a
 * view of another class under that id throws.
 */
package kotlinx.android.synthetic.main.view_nearby_detail_viewpager.view

import android.view.View
import android.widget.ImageView
import com.norlebex.greenway.R
import com.norlebex.greenway.card.widget.SlideMoreViewPager

val View.view_card_detail_pager: SlideMoreViewPager get() = findViewById(R.id.view_card_detail_pager)
val View.view_card_pager_indicate: ImageView get() = findViewById(R.id.view_card_pager_indicate)
