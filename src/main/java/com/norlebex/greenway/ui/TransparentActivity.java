/*
 * Shows a share dialog for callers whose context cannot hold fragments. Callers first store the
 * dialog's callbacks in the static fields through Companion's setters, then call start. onCreate
 * reads those fields once, shows the matching dialog, and finishes the activity when a fragment
 * view is destroyed. When the activity really finishes, onDestroy clears the fields, so each
 * stored set of callbacks serves one start.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog2.InnerCollectInfo;
import app.dialog2.ShareDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * An invisible host for dialogs opened from a context that cannot show fragments (a service or the
 * application): start(context, key) opens it, it shows the share dialog that key names ("share" or
 * "share_collect") with the callbacks set beforehand, and finishes when the dialog goes away.
 */
public class TransparentActivity extends AppCompatActivity {

    public static final String EXTRA_KEY = "key";
    public static final String KEY_SHARE = "share";
    public static final String KEY_SHARE_COLLECT = "share_collect";

    /**
     * A single Companion instance gives Java callers the same
     * TransparentActivity.Companion.setCallback(...) path that Kotlin callers use.
     */
    public static final Companion Companion = new Companion();

    /**
     * These are static, so only one pending share exists at a time, and a later setter call
     * replaces an earlier value.
     */
    @Nullable
    private static Function1<? super ShareDialog.Type, Unit> callback;
    @Nullable
    private static InnerCollectInfo collectInfo;
    @Nullable
    private static Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied into a local, so the value that is checked is the same one handed to the dialog.
        Function1<? super ShareDialog.Type, Unit> shareCallback = callback;
        String key = getIntent().getStringExtra(EXTRA_KEY);
        // A recreated instance (saved state present) finishes at once without showing a dialog. So
        // does a start made without setting a callback first.
        if (savedInstanceState != null || shareCallback == null) {
            finish();
            return;
        }
        // Non-recursive (false), so only fragments in this activity's own manager count. When the
        // dialog's view goes, the empty host finishes.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                finish();
            }
        }, false);
        // The collect variant needs both the info and its callback. Any other case, including a
        // missing or unknown key, falls back to the plain share dialog.
        if (KEY_SHARE_COLLECT.equals(key) && collectInfo != null && collectCallback != null) {
            ShareDialog.Companion.show(this, shareCallback, collectInfo, collectCallback);
        } else {
            ShareDialog.Companion.show(this, shareCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fields are cleared only on a real finish, not on a destroy that is not finishing.
        if (isFinishing()) {
            callback = null;
            collectInfo = null;
            collectCallback = null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The setters must run before start, because onCreate reads the fields only once.
         */
        public void setCallback(@Nullable Function1<? super ShareDialog.Type, Unit> value) {
            callback = value;
        }

        public void setCollectInfo(@Nullable InnerCollectInfo value) {
            collectInfo = value;
        }

        public void setCollectCallback(@Nullable Function2<? super ImageButton, ? super InnerCollectInfo, Unit> value) {
            collectCallback = value;
        }

        public void start(@NonNull Context context, @NonNull String key) {
            Intent intent = new Intent(context, TransparentActivity.class);
            intent.putExtra(EXTRA_KEY, key);
            // Android refuses to start an activity from a non-activity context, such as a service
            // or the application, unless NEW_TASK is set.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
