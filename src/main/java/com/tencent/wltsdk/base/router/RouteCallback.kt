/*
 * Receives a request's final Result, plus optional extra data, once routing ends.
 */
package com.tencent.wltsdk.base.router

interface RouteCallback {

    /**
     * 将不处理具体返回，留给子类完成
     */
    fun callback(result: Result, data: Any? = null)

}
