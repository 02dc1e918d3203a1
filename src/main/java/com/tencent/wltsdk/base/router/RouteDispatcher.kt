/*
 * Routes a request through handlers in the order they were added, while the dispatcher itself
 * accepts every request. Each handler either completes the request, which stops the chain, or
 * calls onNext to pass on a request that may have been replaced. If no handler completes it, the
 * request's own callback gets NOT_FOUND_TARGET.
 */
package com.tencent.wltsdk.base.router

class RouteDispatcher : RouteHandler() {

    override fun shouldHandle(request: RouteRequest): Boolean {
        return true
    }

    private val routeHandlers = mutableListOf<RouteHandler>()

    fun addRouteHandlers(vararg routeHandler: RouteHandler) {
        routeHandlers.addAll(routeHandler)
    }

    /**
     * Recursive step that resumes the same iterator. onNext continues with the request the handler
     * passed, so later handlers see that request, while onComplete skips every remaining handler.
     */
    private fun next(iterator: Iterator<RouteHandler>, request: RouteRequest, callback: HandlerCallback) {
        if (iterator.hasNext()) {
            iterator.next().handle(request, object : HandlerCallback {
                override fun onNext(request: RouteRequest) {
                    next(iterator, request, callback)
                }

                override fun onComplete(request: RouteRequest, result: Result) {
                    callback.onComplete(request, result)
                }

            })
        } else {
            // 没有剩余的处理器，交回上层回调的 onNext
            callback.onNext(request)
        }
    }

    /**
     * Both outcomes end at request.callback, and running out of handlers maps to NOT_FOUND_TARGET.
     */
    fun handle(request: RouteRequest) {
        handle(request, object : HandlerCallback {
            override fun onComplete(request: RouteRequest, result: Result) {
                request.callback.callback(result)
            }

            override fun onNext(request: RouteRequest) {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        })
    }

    override fun handleRequest(request: RouteRequest) {
        next(routeHandlers.iterator(), request, object : HandlerCallback {
            override fun onComplete(request: RouteRequest, result: Result) {
                request.callback.callback(result)
            }

            override fun onNext(request: RouteRequest) {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        })
    }
}
