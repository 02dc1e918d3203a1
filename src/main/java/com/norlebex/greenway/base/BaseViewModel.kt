/*
 * Runs coroutine work and LiveData observation for screens, and routes their failures into one
 * error LiveData. launch runs a block in viewModelScope, posts any Exception as a WrapperException
 * and always posts its flag to the finally LiveData. observe attaches forever-observers whose
 * callback exceptions also reach the error LiveData, and stores a remover for each one. onCleared
 * runs those removers.
 */
package com.norlebex.greenway.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel :ViewModel(), LifecycleObserver {
    var owner: LifecycleOwner? = null
    var dataList = mutableListOf<LiveData<*>>()
    private val observerRemovers = mutableListOf<() -> Unit>()
    /**
     * 异常
     */
    private val errorLiveData: MutableLiveData<Exception> by lazy { MutableLiveData<Exception>() }

    /**
     * 请求结束
     */
    private val finallyLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }


    /**
     * 异常监听
     * @return LiveData<Exception>
     */
    fun getError(): LiveData<Exception> = errorLiveData

    /**
     * 结束监听
     * @return LiveData<Int>
     */
    fun getFinally(): LiveData<Int> = finallyLiveData

    override fun onCleared() {
        observerRemovers.forEach { it.invoke() }
        observerRemovers.clear()
        owner = null
        super.onCleared()
    }
    /**
     * 自动捕获异常的协程
     * @param flag Int
     * @param block suspend CoroutineScope.() -> Unit
     * @return Job
     */
    fun launch(flag: Int = 200, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            try {
                block.invoke(this)
            } catch (e: Exception) {
                // For example, launch(404) { ... } posts a WrapperException built with 404 when
                // the block throws.
                errorLiveData.value = WrapperException(e, flag)
            } finally {
                // Runs after both success and failure, so each launch call posts its flag once.
                finallyLiveData.value = flag
            }
        }

    }
    fun <T> observe(data: LiveData<T>, observer: Observer<T>) {

        // Nothing is registered when the LiveData already has an active observer or owner is null,
        // so a later call with another observer adds nothing.
        if (!data.hasActiveObservers() && owner != null) {
            if(!dataList.contains(data)){
                dataList.add(data)
            }
            val wrapper = WrapperObserver(observer)
            data.observeForever(wrapper)
            observerRemovers.add { data.removeObserver(wrapper) }
        }

    }


    inner class WrapperObserver<T>(val observer: Observer<T>) : Observer<T> {

        override fun onChanged(t: T?) {
            try {
                notifyObserver(t)
            } catch (e: Throwable) {
                // Catches Throwable, which is wider than the Exception caught in launch, and wraps
                // it in a RunAppException that keeps the original message.
                val wrapperThrowable = RunAppException(e.message,e)
                errorLiveData.value = wrapperThrowable
            }

        }

        private fun notifyObserver(t: T?) {
            return observer.onChanged(t)
        }
    }
}
