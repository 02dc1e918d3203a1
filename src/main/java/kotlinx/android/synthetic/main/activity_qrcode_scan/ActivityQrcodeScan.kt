/*
 * Looks up the title bar and open-images button of an Activity showing activity_qrcode_scan, anew
 * on each read.
 */
package kotlinx.android.synthetic.main.activity_qrcode_scan

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.norlebex.greenway.R

val Activity.activity_qrcode_scan_title_tb: View get() = findViewById(R.id.activity_qrcode_scan_title_tb)
val Activity.open_images: TextView get() = findViewById(R.id.open_images)
