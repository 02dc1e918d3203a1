package com.tencent.wltsdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;


import java.util.Map;
import java.util.Set;

/**
 * |-------------------------------------------------------------------|
 * | desc:调用系统原生的SharePreference
 * |-------------------------------------------------------------------|
 */
public final class SharePreferenceSys
        implements SharedPreferences {

    public final SharedPreferences delegate;
    public final static SharePreferenceSys INSTANCE = new SharePreferenceSys();

    @Override
    public boolean contains(String key) {
        return this.delegate.contains(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return this.delegate.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        return this.delegate.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return this.delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return this.delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return this.delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return this.delegate.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return this.delegate.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return this.delegate.getStringSet(key, defValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public SharePreferenceSys() {
        SharedPreferences sharedPreferences = BaseApplication.Companion.getInstance().getSharedPreferences(BaseApplication.Companion.getInstance().getPackageName() + "_sys", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "BaseApplication.instance…ontext.MODE_PRIVATE\n    )");
        this.delegate = sharedPreferences;
    }

}
