/*
 * Gives an Activity showing activity_shipping_address its name, phone and address fields, its save
 * button and its loading view, each fetched by findViewById on every read.
 */
package kotlinx.android.synthetic.main.activity_shipping_address

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LoadingView

val Activity.name: EditText get() = findViewById(R.id.name)
val Activity.phone: EditText get() = findViewById(R.id.phone)
val Activity.address: EditText get() = findViewById(R.id.address)
val Activity.save: TextView get() = findViewById(R.id.save)
val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
