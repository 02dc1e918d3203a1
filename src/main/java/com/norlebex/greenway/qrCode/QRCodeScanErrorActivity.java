/*
 * Shows a full-page message for a failed QR scan, choosing the text from the integer state extra
 * that Starter.start puts in the intent. Views are found through a lazily created id-to-view map,
 * so repeated lookups of a found view skip findViewById.
 */
package com.norlebex.greenway.qrCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.widget.LoadingView;


import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.HashMap;


/**
 * 扫码失败的界面
 */
/**
 * state 1：二维码有误，检查一下再试试哦~
 * state 2：二维码不是本应用提供的，请检查一下再试试哦~
 */
public final class QRCodeScanErrorActivity extends com.norlebex.greenway.base.BaseActivity {
    /**
     * Static entry point: callers use Companion.start(context, state) instead of building the
     * intent themselves.
     */
    public static final com.norlebex.greenway.qrCode.QRCodeScanErrorActivity.Starter Companion = new Starter();
    private static final java.lang.String STATE = "state";
    private static final int ERRO_DATA = 1;
    private static final int NOT_OWN_CODE = 2;
    /**
     * State 0 is not in the class comment; it shows the network-error string resource.
     */
    private static final int NO_NET = 0;
    /**
     * Created on first use by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache. It
     * is keyed by the boxed view id.
     */
    public java.util.HashMap _$_findViewCache;

    @java.lang.Override()
    public void onCreate(@Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan_error);
        // A missing extra defaults to 0 and shows the network-error message. Any value other than
        // 0, 1 or 2 matches no case and leaves the loading view untouched.
        int state = getIntent().getIntExtra(STATE, 0);
        switch (state) {
            case NO_NET:
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showEmptyView(
                        getString(R.string.loading_view_network_error), R.drawable.ic_loading_net, null);
                break;
            // All three cases use the same icon. Only the text differs, and for states 1 and 2 it
            // is inline rather than a resource.
            case ERRO_DATA:
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showEmptyView(
                        "\u4e8c\u7ef4\u7801\u6709\u8bef\uff0c\u68c0\u67e5\u4e00\u4e0b\u518d\u8bd5\u8bd5\u54e6\uff5e",
                        R.drawable.ic_loading_net, null);
                break;
            case NOT_OWN_CODE:
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showEmptyView(
                        "\u4e8c\u7ef4\u7801\u975e\u793a\u4f8b\u516c\u56ed\u63d0\u4f9b\uff0c\u8bf7\u68c0\u67e5\u4e00\u4e0b\u518d\u8bd5\u8bd5\u54e6\uff5e",
                        R.drawable.ic_loading_net, null);
                break;
        }
    }

    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // get returns null for an absent key and for a stored null alike, so an id with no view is
        // searched again on every call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        // Empties the map but keeps it, so later lookups fill it again.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public QRCodeScanErrorActivity() {
        super();
    }

    /**
     * Holds no state; it only builds and fires the launch intent with the state extra.
     */
    public static final class Starter {
        
        public final void start(@NotNull()
        android.content.Context context, int state) {
            Intent intent = new Intent(context, QRCodeScanErrorActivity.class);
            intent.putExtra(STATE, state);
            context.startActivity(intent);
        }
        
        public Starter() {
            super();
        }
    }
}
