/*
 * Typed shortcuts to two views of the permission explanation layout, found anew on each read.
 */
package kotlinx.android.synthetic.main.activity_explain_permissions

import android.app.Activity
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LoadingView

val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
val Activity.phone: TextView get() = findViewById(R.id.phone)
