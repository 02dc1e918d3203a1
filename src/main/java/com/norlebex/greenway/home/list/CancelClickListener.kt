/*
 * Dismisses the given popup window whenever the view it is attached to is clicked.
 */
package com.norlebex.greenway.home.list

import android.view.View
import android.widget.PopupWindow

class CancelClickListener constructor(private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        window.dismiss()
    }

}
