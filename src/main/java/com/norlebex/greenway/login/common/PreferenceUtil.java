/*
 * Stores the logged-in User and a DrawMapData as Gson JSON strings in the MMKV cache under fixed
 * keys, and reads them back. Writers return false on null input or failure. Readers return null
 * when a value is missing or on failure. Every exception except the one in cleanUser is logged.
 * getUser goes through getUserJson, so both use the same key and the same error handling.
 */
package com.norlebex.greenway.login.common;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.log.LogUtil;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.network.model.DrawMapData;

import app.util3.MmkvCache;

public class PreferenceUtil {

    public static final String KEY_USER = "user_info";
    public static final String KEY_MAP = "KEY_MAP";

    /**
     * Returns true only when a non-null user was encoded. A null user writes nothing and leaves
     * any earlier value in place.
     */
    public static boolean setUser(User user) {
        try {
            if (user != null) {
                MmkvCache.instance.getCache().encode(KEY_USER, new Gson().toJson(user));
                return true;
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());

        }
        return false;
    }

    public static boolean setDrawMap(DrawMapData mapData) {
        try {
            if (mapData != null) {
                MmkvCache.instance.getCache().encode(KEY_MAP, new Gson().toJson(mapData));
                return true;
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());

        }
        return false;
    }

    public static String getUserJson() {
        try {
            return MmkvCache.instance.getCache().decodeString(KEY_USER);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());

        }
        return null;
    }


    /**
     * Removes only the user entry, and the entry under KEY_MAP is kept.
     */
    public static boolean cleanUser() {
        try {
            MmkvCache.instance.getCache().removeValueForKey(KEY_USER);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static User getUser() {
        String json = getUserJson();
        // The stored JSON carries cookies, so only its presence is logged
        BuglyLog.e("USER_INFO", LoginUtil.isNullOrEmpty(json) ? "empty" : "present");
        User user = null;
        try {
            if (!LoginUtil.isNullOrEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return user;
    }

    /**
     * Unlike getUser, this has no empty check before parsing. A parse error is logged and gives
     * null.
     */
    public static DrawMapData getDrawMap() {
        try {
            String json = MmkvCache.instance.getCache().decodeString(KEY_MAP);
            return new Gson().fromJson(json, DrawMapData.class);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return null;
    }
}
