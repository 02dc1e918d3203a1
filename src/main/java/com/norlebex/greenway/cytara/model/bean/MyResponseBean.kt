package com.norlebex.greenway.cytara.model.bean

import androidx.annotation.Keep

/**
 * The server's reply envelope: code 0 (or 200) with the payload in data, or an error code and
 * its message in msg with no data.
 */
@Keep
data class MyResponseBean<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    val isSuccess: Boolean
        get() = code == 0 || code == 200
}
