/*
 * Typed lookups inside one inflated item_mytravels_item: the cover picture and its overlays, the
 * title texts, a more button, the update time, the user info with photo and name, a tag and two
 * counters. They are called on a view that contains these children, such as a holder's itemView.
 * Each read searches below the receiver again, so a bind that touches many fields repeats the
 * search each time.
 */
package kotlinx.android.synthetic.main.item_mytravels_item.view

import android.view.View
import com.norlebex.greenway.R

// Views inside an inflated item_mytravels_item, as the Kotlin Android Extensions plugin would give them.
val View.layout: android.widget.LinearLayout get() = findViewById(R.id.layout)
val View.pic: com.norlebex.greenway.widget.AsyncImageView get() = findViewById(R.id.pic)
val View.shadow: android.view.View get() = findViewById(R.id.shadow)
val View.add_cover: android.widget.LinearLayout get() = findViewById(R.id.add_cover)
val View.add_cover_text: android.widget.TextView get() = findViewById(R.id.add_cover_text)
val View.title: android.widget.TextView get() = findViewById(R.id.title)
val View.topice: android.widget.TextView get() = findViewById(R.id.topice)
/**
 * The only ImageView here; if a layout change puts another class under this id, this read throws
 * ClassCastException.
 */
val View.more: android.widget.ImageView get() = findViewById(R.id.more)
val View.update_time: android.widget.TextView get() = findViewById(R.id.update_time)
val View.user_info: android.widget.LinearLayout get() = findViewById(R.id.user_info)
val View.user_photo: com.norlebex.greenway.widget.AsyncImageView get() = findViewById(R.id.user_photo)
val View.user_name: android.widget.TextView get() = findViewById(R.id.user_name)
val View.travels_tag: android.widget.TextView get() = findViewById(R.id.travels_tag)
val View.travels_liulan_number: android.widget.TextView get() = findViewById(R.id.travels_liulan_number)
val View.travels_like_number: android.widget.TextView get() = findViewById(R.id.travels_like_number)
