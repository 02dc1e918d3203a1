@file:JvmName("ImageDefaults")

package app.util3

import android.graphics.Color

/** The light grey that stands in for a picture while it loads or when it fails. */
fun getDefaultImageBg(): Int = Color.parseColor("#FFF2F3F5")
