/*
 * Finds the animation, the error text and the finished layout of widget_loading_more below the
 * receiver view, looking each one up again on every read.
 */
package kotlinx.android.synthetic.main.widget_loading_more.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LottieAnimView

val View.loadingMoreAnim: LottieAnimView get() = findViewById(R.id.loadingMoreAnim)
val View.loadingMoreError: TextView get() = findViewById(R.id.loadingMoreError)
val View.loadingMoreFinish: LinearLayout get() = findViewById(R.id.loadingMoreFinish)
