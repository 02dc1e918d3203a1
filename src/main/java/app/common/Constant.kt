package app.common

import app.message.NetStatus

/**
 * Message codes the guide presenters post to their screen: loading started, and the tab's data drawn.
 */
class Constant {
    companion object {
        val MSG_SHOW_LOADING: Int
            get() = NetStatus.LOADING

        val MSG_SHOW_TAB_SAVE: Int
            get() = NetStatus.SUCCESS
    }
}
