/*
 * Title bar and loading view of an Activity showing activity_webview, each found by findViewById
 * on every read.
 */
package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar

val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
