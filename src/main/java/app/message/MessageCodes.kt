package app.message

/**
 * The `what` codes that presenters and workers post to their screens' handlers. The map guide's loading states
 * are the [NetStatus] values.
 */
class MessageCodes {
    companion object {
        /** A request started: the screen shows its loading view. */
        val showLoading: Int
            get() = NetStatus.LOADING

        /** The data is drawn: the screen hides its loading view. */
        val loadingFinished: Int
            get() = NetStatus.SUCCESS

        fun msgTakePhoto(): Int = 100

        fun msgSuccess(): Int = 101

        fun msgFail(): Int = 102
    }
}
