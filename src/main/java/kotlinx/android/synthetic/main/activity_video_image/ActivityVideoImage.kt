/*
 * Typed lookups for an Activity showing activity_video_image: a ViewPager, a title container with
 * a back button, and a text label plus an indicator view for each of video and image. Every read
 * searches the view tree again.
 */
package kotlinx.android.synthetic.main.activity_video_image

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norlebex.greenway.R

val Activity.activity_detail_pager: ViewPager get() = findViewById(R.id.activity_detail_pager)
val Activity.title_container: View get() = findViewById(R.id.title_container)
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.video_indicator_tv: TextView get() = findViewById(R.id.video_indicator_tv)
val Activity.image_indicator_tv: TextView get() = findViewById(R.id.image_indicator_tv)
val Activity.video_indicator: View get() = findViewById(R.id.video_indicator)
val Activity.image_indicator: View get() = findViewById(R.id.image_indicator)
