/*
 * Forwards each ProductDetailMerge change, null included, to the callback and ignores whatever the
 * callback returns.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductDetailMerge
import androidx.lifecycle.Observer

class ProductDetailMergeObserver<T>(private val callback: Function1<ProductDetailMerge?, *>) : Observer<ProductDetailMerge> {
    override fun onChanged(response: ProductDetailMerge?) {
        this.callback.invoke(response)
    }
}
