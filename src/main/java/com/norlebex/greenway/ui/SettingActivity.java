/*
 * Runs the settings screen. initListener restores the push switch from "push_enable" (default
 * true) and wires the push toggle, cache clearing, about (tap opens, long press toasts the
 * channel), logout and account entries. initData then shows the logout text only while the user is
 * logged in. mHandler reacts to push-setting failure codes by toasting and flipping the switch
 * back.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.wltsdk.base.storage.SharePreferenceSys;
import com.norlebex.greenway.R;
import com.norlebex.greenway.about.LoginAccountActivity;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.widget.MineItemButton;
import com.norlebex.greenway.widget.SlideSwitch;



import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.dialog2.ToastHelper;

import app.util3.CodeUtil;
import com.norlebex.greenway.utils.CustomDialog;

import java.util.HashMap;

public final class SettingActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    public CustomDialog dialog;
    // Restores the switch and shows a toast when changing the push setting failed (0: enabling, 1: disabling).
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // A finishing screen or null message is consumed without touching any view.
            if (SettingActivity.this.isFinishing() || message == null) {
                return true;
            }
            int what = message.what;
            // Code 0 means enabling failed, so the switch is forced back off. Code 1 means
            // disabling failed, so it is forced back on.
            if (what == 0) {
                ToastHelper.INSTANCE.show(R.string.setting_open_push_failure);
                ((SlideSwitch) SettingActivity.this._$_findCachedViewById(R.id.activity_setting_push_setting)).setState(false);
            } else if (what != 1) {
                return true;
            } else {
                ToastHelper.INSTANCE.show(R.string.setting_close_push_failure);
                ((SlideSwitch) SettingActivity.this._$_findCachedViewById(R.id.activity_setting_push_setting)).setState(true);
            }
            return true;
        }
    });

    private final void initData() {
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        // When logged in, the logout text is shown and the method returns early; otherwise the
        // text is hidden.
        if (loginManager.isLogin()) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.activity_setting_exit);
            Intrinsics.checkExpressionValueIsNotNull(textView, "activity_setting_exit");
            textView.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.activity_setting_exit);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "activity_setting_exit");
        textView2.setVisibility(View.GONE);
    }

    private final void initListener() {
        SlideSwitch slideSwitch = (SlideSwitch) _$_findCachedViewById(R.id.activity_setting_push_setting);
        SharePreferenceSys sharePreferenceSys = SharePreferenceSys.INSTANCE;
        // The state is set before the toggle listener is attached.
        slideSwitch.setState(sharePreferenceSys.getBoolean("push_enable", true));
        ((SlideSwitch) _$_findCachedViewById(R.id.activity_setting_push_setting)).setOnToggleChanged(PushToggleListener.INSTANCE);
        ((MineItemButton) _$_findCachedViewById(R.id.activity_setting_clear_cache_mib)).setOnClickListener(ClearCacheListener.INSTANCE);
        ((MineItemButton) _$_findCachedViewById(R.id.activity_setting_about_mib)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.Companion.start(SettingActivity.this);
            }
        });
        ((MineItemButton) _$_findCachedViewById(R.id.activity_setting_about_mib)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // A long press shows the channel returned by CodeUtil instead of opening the about
                // screen.
                ToastHelper.INSTANCE.show(CodeUtil.getChannel(SettingActivity.this));
                return true;
            }
        });
        ((TextView) _$_findCachedViewById(R.id.activity_setting_exit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logout happens before finish, so the screen closes already logged out.
                LoginManager.getInstance().logout();
                SettingActivity.this.finish();
            }
        });
        ((MineItemButton) _$_findCachedViewById(R.id.activity_setting_abandon_account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity settingActivity = SettingActivity.this;
                // This opens LoginAccountActivity with no extras.
                settingActivity.startActivity(new Intent(settingActivity, LoginAccountActivity.class));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // initListener runs first, then initData sets the logout text's visibility; both need the
        // layout set above.
        initListener();
        initData();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Missing view ids are cached as null, so findViewById is repeated for them on every
        // lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * This starts the settings screen from any context with a plain intent.
         */
        public final void start(@NonNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }
}
