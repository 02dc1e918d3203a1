/*
 * Wraps a URI string as a route target, and its companion factories build each concrete kind of
 * target.
 */
package com.tencent.wltsdk.base.router

import android.content.Context
import com.tencent.wltsdk.base.log.LogUtil

abstract class RouteUri(val uri: String) {

    override fun toString(): String {
        return "RouteUri(routeUri='$uri')"
    }

    companion object {
        fun createOriginUri(uri: String): RouteUri {
            return OriginUri(uri)
        }

        fun createTelUri(phone: String): RouteUri {
            return TelUri(phone)
        }

        fun createCameraUri(): RouteUri {
            return CameraUri()
        }

        fun createGalleryUri(): RouteUri {
            return GalleryUri()
        }

        fun createComponentUri(clazz: Class<*>): RouteUri {
            return ComponentUri(clazz)
        }

        fun createComponentUri(componentName: String, context: Context): RouteUri {
            try {
                val c = context.classLoader.loadClass(componentName)
                return createComponentUri(c)
            } catch (e: ClassNotFoundException) {
                LogUtil.e("createComponentUri(componentName, context)", e)
            }
            return object : RouteUri("wlt://404_component") { /*404_component写死的*/
            }
        }
    }

}
