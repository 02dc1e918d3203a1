package app.util3

import com.norlebex.greenway.system.GreenwayApplication

/**
 * Tells whether the user is on the greenway: inside when the app's range check has found the
 * scenic area the user is in ([GreenwayApplication.scenicList]), outside otherwise.
 */
object LocationChecker {
    @JvmStatic
    fun check(callback: (LocationArea) -> Unit) {
        callback(if (GreenwayApplication.getScenicList() != null) LocationArea.IN else LocationArea.OUT)
    }
}
