/*
 * Passes any value LiveData emits, including null, to the callback without checking its type.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer

class ObjectObserver<T>(private val callback: Function1<Any?, *>) : Observer<Any> {
    override fun onChanged(response: Any?) {
        this.callback.invoke(response)
    }
}
