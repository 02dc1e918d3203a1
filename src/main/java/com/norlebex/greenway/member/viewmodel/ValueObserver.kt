/*
 * Passes each observed value, of any type and possibly null, to the callback unchanged.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer

class ValueObserver(private val callback: (Any?) -> Unit) : Observer<Any> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
