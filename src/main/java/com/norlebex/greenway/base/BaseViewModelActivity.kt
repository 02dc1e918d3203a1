package com.norlebex.greenway.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.ErrorHandlerKt

/**
 * Screen with a BaseViewModel of the class providerVMClass names: made in onCreate, tied to this
 * screen's lifecycle, and its failed requests go to requestError, its finished ones to
 * requestFinally.
 */
abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseActivity() {

    lateinit var viewModel: VM

    /**
     * The view model's class; null for a screen without one.
     */
    abstract fun providerVMClass(): Class<VM>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        val vmClass = providerVMClass() ?: return
        val model = ViewModelProvider(this).get(vmClass)
        lifecycle.addObserver(model)
        model.owner = this
        viewModel = model
        model.getError().observe(this, Observer { requestError(it) })
        model.getFinally().observe(this, Observer { requestFinally(it) })
    }

    /**
     * A request of the view model failed; by default the user is told when it is worth telling.
     */
    open fun requestError(e: Exception?) {
        ErrorHandlerKt.handleRequestError(e)
    }

    /**
     * A request of the view model ended (after success or failure); flag tells which one.
     */
    open fun requestFinally(flag: Int?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            viewModel.dataList.forEach { it.removeObservers(this) }
            lifecycle.removeObserver(viewModel)
        }
    }
}
