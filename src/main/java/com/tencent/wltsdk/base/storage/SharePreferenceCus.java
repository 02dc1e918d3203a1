package com.tencent.wltsdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

/**
 * |-------------------------------------------------------------------|
 * | desc:自定义SharePreference的name
 * |-------------------------------------------------------------------|
 */
public final class SharePreferenceCus {

    public final static SharePreferenceCus INSTANCE = new SharePreferenceCus();

    @NotNull
    public final SharedPreferences instance(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences sharedPreferences = BaseApplication.Companion.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "BaseApplication.instance…me, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
