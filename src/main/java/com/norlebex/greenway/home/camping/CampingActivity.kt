package com.norlebex.greenway.home.camping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norlebex.greenway.base.BaseActivity

/**
 * The camping entry the app's links open (greenway://camping...): the camping map of the sites around the user.
 */
class CampingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CampingMap2Activity.launch(this)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CampingActivity::class.java))
        }
    }
}
