package com.tencent.wltsdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * |-------------------------------------------------------------------|
 * | desc:自定义SharePreference的name
 * |-------------------------------------------------------------------|
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/wltsdk/base/storage/SharePreferenceCus;", "", "()V", "instance", "Landroid/content/SharedPreferences;", "name", "", "base_release"}, k = 1, mv = {1, 1, 16})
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
