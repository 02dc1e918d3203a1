package app.state

/**
 * The message codes a screen's handler gets for the state of a load: loading, loaded, failed, or
 * no network.
 */
class LoadState {
    companion object {
        val loading = 0
        val success = 1
        val error = 2
        val noNetwork = 3
    }
}
