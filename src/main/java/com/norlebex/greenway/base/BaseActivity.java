package com.norlebex.greenway.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.util.StatusBarUtilKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.fragment.OnActivityResultListener;

/**
 * Base class of the app's screens. It gives the screen (through ImmersionBar) a white status bar
 * with dark icons unless the screen draws its own (isEnableImmersionMode false), lays a top bar
 * out below a transparent status bar, and passes the results that come back to it on to the
 * listeners registered with addResultCallBack.
 */
public class BaseActivity extends AppCompatActivity {

    private final List<OnActivityResultListener> resultCallBacks = new ArrayList<>();

    private HashMap<Integer, View> viewCache;

    /**
     * This screen's status bar settings; null until the screen sets its status bar up.
     */
    @Nullable
    public ImmersionBar mImmersionBar;

    @Nullable
    public final ImmersionBar getMImmersionBar() {
        return mImmersionBar;
    }

    /**
     * Whether this base class sets the status bar up (white, dark icons); screens that make
     * their window full screen themselves answer false.
     */
    public boolean isEnableImmersionMode() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnableImmersionMode()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    /**
     * For screens drawn under a transparent status bar: moves the top bar (id topbar) down by the
     * status bar's height.
     */
    public void onInitTopBar() {
        fitStatusBar(findViewById(R.id.topbar));
    }

    /**
     * Makes the status bar transparent with dark icons, the content drawn under it, and moves
     * the title bar (when given) below it.
     */
    public void setTransparentImmersionBar(@Nullable View titleBar) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
        fitStatusBar(titleBar);
    }

    /**
     * A status bar of the given colour (and alpha) with dark icons, the content below it; the
     * title bar stays where the layout puts it.
     */
    public void setColorImmersionBar(@Nullable View titleBar, @androidx.annotation.ColorRes int color, float alpha) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(color, alpha).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Adds the status bar's height on top of the view, once per view.
     */
    private void fitStatusBar(@Nullable View bar) {
        if (bar == null || bar.getTag(R.id.topbar) != null) {
            return;
        }
        bar.setTag(R.id.topbar, Boolean.TRUE);
        int statusBarHeight = StatusBarUtilKt.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            bar.setLayoutParams(params);
        }
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight,
                bar.getPaddingRight(), bar.getPaddingBottom());
    }

    /**
     * Registers a listener for the results that come back to this screen, until it is removed or
     * the screen is destroyed; null and repeats are ignored.
     */
    public void addResultCallBack(@Nullable OnActivityResultListener callBack) {
        if (callBack != null && !resultCallBacks.contains(callBack)) {
            resultCallBacks.add(callBack);
        }
    }

    public void removeResultCallBack(@Nullable OnActivityResultListener callBack) {
        resultCallBacks.remove(callBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy, so a listener may remove itself while it is told.
        for (OnActivityResultListener callBack : new ArrayList<>(resultCallBacks)) {
            callBack.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultCallBacks.clear();
    }

    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
