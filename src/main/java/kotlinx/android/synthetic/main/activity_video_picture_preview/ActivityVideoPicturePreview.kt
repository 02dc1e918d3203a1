/*
 * Lookups for an Activity showing activity_video_picture_preview: a preview pager, a title,
 * indicator text and a back view.
 */
package kotlinx.android.synthetic.main.activity_video_picture_preview

import android.app.Activity
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.VideoPicturePreviewView

/**
 * These three are typed nullable, so a missing id yields null here rather than failing; back is
 * non-null.
 */
val Activity.video_picture_preview_viewpager: VideoPicturePreviewView? get() = findViewById(R.id.video_picture_preview_viewpager)
val Activity.video_picture_preview_title: TextView? get() = findViewById(R.id.video_picture_preview_title)
val Activity.video_picture_preview_indicator: TextView? get() = findViewById(R.id.video_picture_preview_indicator)
val Activity.back: android.view.View get() = findViewById(R.id.back)
