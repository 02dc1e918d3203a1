package com.tencent.wltsdk.base.router

/**
 * Outcome of a route, given to the request's RouteCallback.
 */
enum class Result {
    /** A handler served the route. */
    SUCCESS,

    /** The uri is not of the form scheme:[//]host[:port][path]. */
    URI_ERROR,

    /** A permission the route needs was refused. */
    PERMISSION_DENIED,

    /** No handler, or no activity, serves the uri. */
    NOT_FOUND_TARGET,

    /** The handler failed. */
    OTHER_ERROR
}
