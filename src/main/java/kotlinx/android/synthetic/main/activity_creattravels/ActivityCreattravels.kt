/*
 * Every getter repeats findViewById on the receiving activity at each read, so nothing is cached
 * and a read returns whatever view the current content has under that id.
 */
package kotlinx.android.synthetic.main.activity_creattravels

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_creattravels, as the Kotlin Android Extensions plugin would give them.
val Activity.back: android.widget.ImageView get() = findViewById(R.id.back)
val Activity.rightView: android.widget.TextView get() = findViewById(R.id.rightView)
val Activity.choose_pic: android.widget.FrameLayout get() = findViewById(R.id.choose_pic)
val Activity.pic: com.norlebex.greenway.widget.AsyncImageView get() = findViewById(R.id.pic)
val Activity.add_cover: android.widget.LinearLayout get() = findViewById(R.id.add_cover)
val Activity.tv_exchange_cover: android.widget.TextView get() = findViewById(R.id.tv_exchange_cover)
val Activity.travels_title: android.widget.EditText get() = findViewById(R.id.travels_title)
/**
 * Returned as the project's RichTextEditor, so the travel text editor's own methods need no cast
 * at the call site.
 */
val Activity.richEditText: com.norlebex.greenway.travels.richtext.RichTextEditor get() = findViewById(R.id.richEditText)
val Activity.pic_photo: android.widget.ImageView get() = findViewById(R.id.pic_photo)
val Activity.travels_partake: android.widget.TextView get() = findViewById(R.id.travels_partake)
val Activity.travels_place: android.widget.TextView get() = findViewById(R.id.travels_place)
/**
 * Returned as SingleLineTagView, which must be the class the layout uses for this id.
 */
val Activity.travels_place_tags: com.norlebex.greenway.widget.SingleLineTagView get() = findViewById(R.id.travels_place_tags)
val Activity.travels_time: android.widget.TextView get() = findViewById(R.id.travels_time)
val Activity.travels_publish: android.widget.TextView get() = findViewById(R.id.travels_publish)
