package app.dialog3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.nav.IntentLauncher

/**
 * start: opens a screen that is not in the build yet by its class name, with the extras its own
 * start puts; each caller keeps the original call beside it, to restore once that screen is in.
 */
fun Context.startByName(className: String, vararg extras: Pair<String, Any?>) {
    val intent = Intent().setClassName(this, className)
    IntentLauncher.putExtras(intent, arrayOf(*extras))
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
