package com.norlebex.greenway.login

import android.content.Context
import android.content.ContextWrapper

/**
 * Base context of the login screen. The looping VideoView asks for the audio service; it gets the
 * application's, so the system service does not keep the finished screen alive.
 */
class LoginHomeContextWrapper(base: Context, private val serviceSource: Context) : ContextWrapper(base) {

    override fun getSystemService(name: String): Any? {
        if (Context.AUDIO_SERVICE == name) {
            val app = serviceSource.applicationContext ?: serviceSource
            return app.getSystemService(name)
        }
        return super.getSystemService(name)
    }
}
