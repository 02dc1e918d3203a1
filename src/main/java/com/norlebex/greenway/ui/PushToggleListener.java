/*
 * Persists the push switch under the "push_enable" key with an asynchronous apply. SettingActivity
 * reads the same key, defaulting to true, to restore the switch.
 */
package com.norlebex.greenway.ui;

import com.tencent.wltsdk.base.storage.SharePreferenceSys;
import com.norlebex.greenway.widget.SlideSwitch;

/**
 * Stores the state of the push switch in the shared preferences.
 */
public final class PushToggleListener implements SlideSwitch.OnToggleChangedListener {
    public static final PushToggleListener INSTANCE = new PushToggleListener();

    public PushToggleListener() {
    }

    @Override
    public final void onToggleChanged(boolean isOn) {
        // Both branches store exactly the value of isOn.
        if (isOn) {
            SharePreferenceSys.INSTANCE.edit().putBoolean("push_enable", true).apply();
        } else {
            SharePreferenceSys.INSTANCE.edit().putBoolean("push_enable", false).apply();
        }
    }
}
