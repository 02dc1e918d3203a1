@file:JvmName("FormExtensions")

package app.nav

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern

/*
 * The Kotlin forms of the app.nav form and list helpers that member's Kotlin screens import
 * (AppExtensionsKt and RecyclerViewConfigKt hold their Java forms).
 */

/** Shows this view while [predicate] holds, checked again whenever one of [editTexts] changes. */
fun View.bindVisibleWhen(vararg editTexts: EditText, predicate: () -> Boolean) {
    for (editText in editTexts) {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                visibility = if (predicate()) View.VISIBLE else View.GONE
            }
        })
    }
}

/** True when [phone] is a mainland mobile number: 11 digits starting with 1. */
fun isPhoneValid(phone: String): Boolean = Pattern.matches("^1[\\d]{10}", phone)

/** Calls [change] with the horizontal scroll progress (0..1) whenever the list scrolls. */
fun RecyclerView.horizontalScrollChange(change: (progress: Float) -> Unit) =
    RecyclerViewConfigKt.horizontalScrollChange(this, change)
