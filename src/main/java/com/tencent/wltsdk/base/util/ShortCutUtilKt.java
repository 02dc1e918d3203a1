package com.tencent.wltsdk.base.util;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.graphics.drawable.IconCompat;

import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.storage.SharePreferenceSys;
import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

public final class ShortCutUtilKt {

    public static final void initLauncherShortcut(@NotNull Class<?> launcherActivity, @DrawableRes int resId, @NotNull @NonNull String shortLabel) {
        Intrinsics.checkNotNullParameter(launcherActivity, "launcherActivity");
        Intrinsics.checkNotNullParameter(shortLabel, "shortLabel");
        Application instance = BaseApplication.Companion.getInstance();
        if (!SharePreferenceSys.INSTANCE.getBoolean("is_shortcut_created", false)) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(instance)) {
                Intent shortCutIntent = new Intent(instance, launcherActivity);
                shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shortCutIntent.setAction(Intent.ACTION_MAIN);
                // FLAG_ACTIVITY_NEW_TASK
                shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(instance, instance.getPackageName()).setIcon(IconCompat.createWithResource(instance, resId)).setIntent(shortCutIntent).setShortLabel(shortLabel).setDisabledMessage(instance.getString(R.string.shortcut_disable_tip)).build();
                Intrinsics.checkNotNullExpressionValue(shortcutInfo, "ShortcutInfoCompat.Build…ip))\n            .build()");
                SharePreferenceSys sharePreferenceSys = SharePreferenceSys.INSTANCE;
                SharedPreferences.Editor editor = sharePreferenceSys.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("is_shortcut_created", true);
                editor.apply();
                // FLAG_UPDATE_CURRENT
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(instance, 0, ShortcutManagerCompat.createShortcutResultIntent(instance, shortcutInfo), PendingIntent.FLAG_UPDATE_CURRENT);
                Intrinsics.checkNotNullExpressionValue(shortcutCallbackIntent, "shortcutCallbackIntent");
                ShortcutManagerCompat.requestPinShortcut(instance, shortcutInfo, shortcutCallbackIntent.getIntentSender());
            }
        }
    }
}
