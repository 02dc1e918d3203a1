package app.util

import com.gyf.immersionbar.ImmersionBar

/**
 * Status bar helpers over ImmersionBar.
 */
object ImmersionUtil {

    /**
     * Dark status bar text (for a light page under the bar) or light text; a missing bar is left
     * alone.
     */
    @JvmStatic
    fun setStateBarDarkFont(immersionBar: ImmersionBar?, darkFont: Boolean) {
        immersionBar?.statusBarDarkFont(darkFont)?.init()
    }
}
