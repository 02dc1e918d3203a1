// Stands in for the Tencent track SDK's device identity (com.tencent.map.track.upload.DeviceIds). No
// hardware ids are read: the device id is a random id kept in the app's preferences; the IMEI is empty.
package com.tencent.map.track.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public final class DeviceIds {
    public static final String SDK_VERSION = "1.0";
    private static Context context;

    private DeviceIds() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    private static Context context() {
        if (context == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return context;
    }

    public static synchronized String getDeviceId() {
        Context c = context();
        if (c == null) return "";
        SharedPreferences prefs = c.getSharedPreferences("tencent_track", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getImei() {
        return "";
    }

    /** The channel named by the manifest's TENCENT_TRACK_CHANNEL meta-data, or "". */
    public static String getChannelId() {
        Context c = context();
        if (c == null) return "";
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object v = meta != null ? meta.get("TENCENT_TRACK_CHANNEL") : null;
            return v != null ? v.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getAppName() {
        Context c = context();
        if (c == null) return "";
        CharSequence label = c.getApplicationInfo().loadLabel(c.getPackageManager());
        return label != null ? label.toString() : c.getPackageName();
    }

    public static String getAppVersion() {
        Context c = context();
        if (c == null) return "";
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
