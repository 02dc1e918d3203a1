/*
 * Answers connectivity questions from Android system services: whether a network is active, which
 * kind of link carries traffic, and the SIM operator name. Both connectivity checks branch on API
 * level. From API 23 they use the NetworkCapabilities of the active network, and below that the
 * older NetworkInfo. getNetworkType checks for Wi-Fi first and only then maps the
 * TelephonyManager's data network type onto a coarse generation.
 */
package com.tencent.wltsdk.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.tencent.wltsdk.base.system.BaseApplication

object NetworkStatus {
    /**
     * 判断网络类型为移动网络还是WIFI类型
     */
    fun getNetworkType(context: Context): NetworkType {
        val isWifi: Boolean
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Android M and later, a null active network gives null capabilities, which is treated
        // as not Wi-Fi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw: Network? = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            if (actNw != null) {
                isWifi = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                isWifi = false
            }

        } else {
            val nwInfo: NetworkInfo? = cm.activeNetworkInfo
            isWifi = nwInfo != null && nwInfo.type == ConnectivityManager.TYPE_WIFI
        }
        if (isWifi) {
            return NetworkType.NETWORK_WIFI
        }

        // The telephony service is taken from BaseApplication.instance rather than the context
        // argument, so the application instance must be available before this call.
        val telephonyManager = BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // This branch is also reached when there is no active network at all. Any type outside the
        // listed groups, such as NETWORK_TYPE_NR or an unknown type, returns NETWORK_UNKNOWN.
        return when (telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G

            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.NETWORK_3G

            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G

            // IWLAN is cellular data carried over a WLAN link, so it is reported as Wi-Fi.
            TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_WIFI

            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /**
     * 获取运营商名称
     */
    fun getOperatorName(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.simOperatorName
    }

    /**
     * 判断是否有网络链接
     */
    fun isConnected(context: Context): Boolean {
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw: Network? = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            // Only the INTERNET capability is required; an active network without it, or no active
            // network, falls through to false.
            if (actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        } else {
            val nwInfo: NetworkInfo? = cm.activeNetworkInfo
            if (nwInfo != null && nwInfo.isConnected) {
                return true
            }
        }
        return false
    }
}
