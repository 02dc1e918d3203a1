/*
 * Each call creates a fresh MutableLiveData of Any with no value set.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData

object EmptyValueProvider : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()
}
