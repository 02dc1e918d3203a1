/*
 * Click handler that does nothing, set on the disabled publish button.
 */
package com.norlebex.greenway.travels

import android.view.View

internal object DisabledPublishClickListener : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
