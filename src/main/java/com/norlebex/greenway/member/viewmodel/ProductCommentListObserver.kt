/*
 * Lets a function observe LiveData: onChanged passes each ProductCommentListResponse it receives,
 * which may be null, to the callback as is.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductCommentListResponse
import androidx.lifecycle.Observer

class ProductCommentListObserver<T>(private val callback: Function1<ProductCommentListResponse?, *>) : Observer<ProductCommentListResponse> {
    override fun onChanged(response: ProductCommentListResponse?) {
        this.callback.invoke(response)
    }
}
