package com.norlebex.greenway.ui

import android.app.Activity
import android.os.Bundle

/** The launcher: hands its intent to MainActivity.start (the guide while it is due) and finishes. */
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivity.start(this, intent)
        finish()
    }
}
