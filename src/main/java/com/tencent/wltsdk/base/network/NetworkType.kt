package com.tencent.wltsdk.base.network

/** The kind of connection NetworkStatus.getNetworkType reports. */
enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_UNKNOWN
}
