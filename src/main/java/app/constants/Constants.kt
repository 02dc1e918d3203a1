package app.constants

import app.message.NetStatus

/**
 * Shared constants. [MessageFlag]: the loading states a map screen's handler receives from its presenter, the
 * same codes as [NetStatus] (REQUEST_ERROR is the state in which the data is drawn and the screen's complaint and
 * street-view buttons come back; REQUEST_HIDE_LOADING is "no network").
 */
object Constants {
    object MessageFlag {
        const val REQUEST_LOADING = NetStatus.LOADING
        const val REQUEST_ERROR = NetStatus.SUCCESS
        const val REQUEST_FAILED = NetStatus.ERROR
        const val REQUEST_EMPTY = NetStatus.EMPTY
        const val REQUEST_HIDE_LOADING = NetStatus.NET_ERROR
    }
}
