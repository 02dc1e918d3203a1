/*
 * Builds the routing pipeline and starts routes through it. Each build() makes its new Router the
 * companion's default, so the last one built wins. Construction registers interceptors and
 * handlers on a private RouteDispatcher in a fixed order. startRoute packs its arguments into a
 * RouteRequest and hands it to that dispatcher.
 */
package com.tencent.wltsdk.base.router

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

@SuppressLint("StaticFieldLeak")
class Router private constructor(globalInterceptors: Array<out Interceptor>, routeHandlers: Array<out RouteHandler>){
    /**
     * Collects the caller's interceptors and handlers. Each setter replaces its array rather than
     * appending to it, so calling it twice keeps only the second set.
     */
    class Builder {
        private var globalInterceptors: Array<out Interceptor> = arrayOf()
        private var routeHandlers:Array<out RouteHandler> = arrayOf()

        fun globalInterceptors(vararg globalInterceptors: Interceptor):Builder{
            this.globalInterceptors = globalInterceptors
            return this
        }
        fun routeHandlers(vararg routeHandler: RouteHandler):Builder{
            routeHandlers = routeHandler
            return this
        }
        /**
         * 构建Router实例
         */
        fun build(): Router{
            val router = Router(globalInterceptors, routeHandlers)
            // Replaces the process-wide default, so later callers of Router.default reach this
            // instance.
            default = router
            return router
        }
    }


    private val dispatcher = RouteDispatcher()
    /**
     * The caller's interceptors are placed between ParameterValidInterceptor and
     * PermissionInterceptor. The caller's handlers are added ahead of the built-in ones, and
     * FinalHandler is added last.
     */
    init {
        //注册全局拦截器
        dispatcher.addInterceptors(
                *arrayOf<Interceptor>(
                    ParameterValidInterceptor(),
                    *globalInterceptors,
                    PermissionInterceptor()
                )
        )
        //注册全局RouteHandler
        dispatcher.addRouteHandlers(
                *arrayOf<RouteHandler>(
                    *routeHandlers,
                    TelRouteHandler(),
                    ComponentRouteHandler(),
                    CameraHandler(),
                    GalleryHandler(),
                    FinalHandler()
                )
        )
    }
    fun startRoute(
            context: Context,
            uri: RouteUri,
            routeParameterCallback: RouteParameterCallback? = null,
            requestCode:Int? = null,
            flags:Int? = null,
            pendingTransition:Array<Int>? = null,
            settings:Map<String,Any> = emptyMap(),
            callback: RouteCallback =object : RouteCallback {
                override fun callback(result: Result, data: Any?) {
                }
            }
    ){
        // Copies the settings into a new mutable map, so the request never holds the caller's map.
        val setting = HashMap<String,Any>()
        setting.putAll(settings)
        // With a callback, a new Bundle is filled by it; without one, the shared Bundle.EMPTY is
        // passed.
        val param = routeParameterCallback?.let { Bundle().apply(it) }?:Bundle.EMPTY
        val request = RouteRequest(
                context,
                uri,
                param,
                setting,
                callback
        )
        // These optional values are not constructor arguments and stay null unless given.
        request.requestCode = requestCode
        request.flags = flags
        request.pendingTransition = pendingTransition
        dispatcher.handle(request)
    }
    companion object{
        /**
         * Router默认实例
         */
        @SuppressLint("StaticFieldLeak")
        var default: Router = Router.Builder().build()
            @JvmName("defaultRouter") get
            internal set

        /** The same as default, for callers that ask for it by this name. */
        @JvmStatic
        fun getDefault(): Router = default
    }
}
