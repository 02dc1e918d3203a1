/*
 * Click handler that does nothing, set on the disabled right button.
 */
package com.norlebex.greenway.travels

import android.view.View

internal object DisabledRightClickListener : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
