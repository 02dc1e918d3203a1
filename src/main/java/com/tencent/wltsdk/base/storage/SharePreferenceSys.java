package com.tencent.wltsdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import java.util.Map;
import java.util.Set;

/**
 * |-------------------------------------------------------------------|
 * | desc:调用系统原生的SharePreference
 * |-------------------------------------------------------------------|
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010%\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010\u0007\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010#\n\u0002\u0010\"\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0019\u0010\u0003\u001a\u00020\u00042\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006H\u0096\u0003J\u0011\u0010\b\u001a\n \u0007*\u0004\u0018\u00010\t0\tH\u0096\u0001J5\u0010\n\u001a.\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006\u0012\u0002\b\u0003 \u0007*\u0016\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006\u0012\u0002\b\u0003\u0018\u00010\f0\u000bH\u0096\u0001J!\u0010\r\u001a\u00020\u00042\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u0006\u0010\u000e\u001a\u00020\u0004H\u0096\u0001J!\u0010\u000f\u001a\u00020\u00102\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u0006\u0010\u000e\u001a\u00020\u0010H\u0096\u0001J!\u0010\u0011\u001a\u00020\u00122\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u0006\u0010\u000e\u001a\u00020\u0012H\u0096\u0001J!\u0010\u0013\u001a\u00020\u00142\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u0006\u0010\u000e\u001a\u00020\u0014H\u0096\u0001J3\u0010\u0015\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062\u0010\b\u0001\u0010\u000e\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006H\u0097\u0001Jk\u0010\u0016\u001a&\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006 \u0007*\u0012\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006\u0018\u00010\u00180\u00172\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00062,\b\u0001\u0010\u000e\u001a&\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006 \u0007*\u0012\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u0006\u0018\u00010\u00180\u0017H\u0097\u0001J\u0019\u0010\u0019\u001a\u00020\u001a2\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u001b0\u001bH\u0096\u0001J\u0019\u0010\u001c\u001a\u00020\u001a2\u000e\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u001b0\u001bH\u0096\u0001\u00a8\u0006\u001d", d2 = {"Lcom/tencent/wltsdk/base/storage/SharePreferenceSys;", "Landroid/content/SharedPreferences;", "()V", "contains", "", "p0", "", "kotlin.jvm.PlatformType", "edit", "Landroid/content/SharedPreferences$Editor;", "getAll", "", "", "getBoolean", "p1", "getFloat", "", "getInt", "", "getLong", "", "getString", "getStringSet", "", "", "registerOnSharedPreferenceChangeListener", "", "Landroid/content/SharedPreferences$OnSharedPreferenceChangeListener;", "unregisterOnSharedPreferenceChangeListener", "base_release"}, k = 1, mv = {1, 1, 16})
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
