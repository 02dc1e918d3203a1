package com.tencent.wltsdk.base.router

import android.os.Bundle

/**
 * Fills the Bundle of parameters a route hands to its target.
 */
typealias RouteParameterCallback = Bundle.() -> Unit
