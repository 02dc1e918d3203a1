/*
 * Returns a persistent device identifier for the SDK. It first reads the value stored under the
 * "guid" key in SharePreferenceSys. If nothing is stored, it tries the IMEI, then ANDROID_ID, then
 * a random UUID, and stores whichever is chosen, so later calls return the same value.
 */
package com.tencent.wltsdk.base.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.tencent.wltsdk.base.storage.SharePreferenceSys
import com.tencent.wltsdk.base.system.BaseApplication
import java.util.UUID

//生成玩乐通sdk的guid


/*
 * 获取Guid
 * 设置从系统缓存、imei、android_id、uuid这4个key中依次获取
 * 如果是有效值，则让该key持久化
 */
fun getGuid(): String {
    // getPersistGuid defaults to an empty string when nothing is stored, so the empty check is
    // what sends a first call on to the fallbacks.
    var guid = getPersistGuid()
    if (guid != null && guid.isNotEmpty()) {
        return guid
    }
    when {
        // `also` assigns each candidate to guid before it is checked, so persist receives the
        // accepted value; a rejected candidate is overwritten by the next branch.
        checkImei(getImei(BaseApplication.instance).also { guid = it }) -> {
            persist(guid!!)
        }
        checkAndroidId(Settings.Secure.getString(BaseApplication.instance.contentResolver, Settings.Secure.ANDROID_ID).also { guid = it }) -> {
            persist(guid!!)
        }
        else -> {
            // Stripping the dashes leaves 32 hex characters.
            guid = UUID.randomUUID().toString().replace("-", "")
            persist(guid!!)
        }
    }
    return guid!!
}

//把新的guid存进去
private fun persist(guid: String) {
    with(SharePreferenceSys.INSTANCE.edit()) {
        putString("guid", guid)
        apply()
    }
}

//获取存进去的guid
private fun getPersistGuid(): String? {
    return SharePreferenceSys.INSTANCE.getString("guid", "")
}


/**
 * Returns null when READ_PHONE_STATE is not granted; API 26+ uses imei, older versions use the
 * deprecated deviceId.
 */
fun getImei(context: Context): String? {
    var imei: String? = null
    //有权限则能获取到imei
    if (context.packageManager.checkPermission(
            Manifest.permission.READ_PHONE_STATE,
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tm.imei
        } else {
            @Suppress("DEPRECATION")
            tm.deviceId
        }
    }
    return imei
}

private fun checkImei(imei: String?): Boolean {
    return if (imei == null || imei.isEmpty()) {
        false
    } else !Regex("0+").matches(imei)
}

private fun checkAndroidId(androidId: String?): Boolean {
    // Rejects null, empty and one fixed literal value.
    return androidId != null && androidId.isNotEmpty() && androidId != "9774d56d682e549c"
}
