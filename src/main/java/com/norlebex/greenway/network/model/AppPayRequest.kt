package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * What a pay SDK needs to start paying: the UnionPay transaction number (tn), or the signed
 * WeChat / Alipay order fields, passed on to that SDK as JSON.
 */
@Keep
data class AppPayRequest(
    val tn: String? = null,
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @com.google.gson.annotations.SerializedName("package") val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
