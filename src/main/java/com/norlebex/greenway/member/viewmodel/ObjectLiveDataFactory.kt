/*
 * Yields a fresh MutableLiveData typed to Any on each invoke, with no initial value.
 */
package com.norlebex.greenway.member.viewmodel

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object ObjectLiveDataFactory : Lambda<MutableLiveData<Any>>(0), Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
