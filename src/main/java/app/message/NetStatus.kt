package app.message

/**
 * Loading states a screen's handler receives as message codes: the request is running, it succeeded, it failed,
 * it brought nothing, or there was no network.
 */
object NetStatus {
    const val LOADING = 0
    const val SUCCESS = 1
    const val ERROR = 2
    const val EMPTY = 3
    const val NET_ERROR = 4
}
