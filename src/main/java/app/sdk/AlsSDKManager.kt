package app.sdk

import android.app.Application

/**
 * Starts the app's third-party SDKs once the user has agreed to the privacy terms (MainActivity calls
 * init then); a second call does nothing.
 */
object AlsSDKManager {
    var application: Application? = null
        private set

    fun init(application: Application) {
        if (this.application == null) {
            this.application = application
        }
    }
}
