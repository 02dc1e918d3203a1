/*
 * Base fragment that creates a LifecycleDelegate in onCreate and forwards each lifecycle callback
 * to it after super, while reporting page start and end to MobclickAgent on resume and pause. The
 * ImmersionBar held in viewBinding is built by initViewBinding and handed to FragmentHelper for
 * view reset, show, title-bar scroll and loading changes. The int state links those callbacks: 0
 * after reset, 1 once shown, 2 after a title-bar scroll. A HashMap caches views found by id and is
 * cleared when the view is destroyed.
 */
package app.base.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.util3.FragmentHelper;

import com.gyf.immersionbar.ImmersionBar;

import com.umeng.analytics.MobclickAgent;

import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.LifecycleDelegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Description:Fragment基类 调用LifecycleDelegate的生命周期函数
 */
public abstract class BaseFragment extends Fragment implements LifecycleCallbacks, FragmentHelper.FragmentCallbacks {

    @Nullable
    public ImmersionBar viewBinding;

    //防止多次执行View的onShow函数
    public int state = 0;

    public final void setViewBinding(@Nullable ImmersionBar viewBinding) {
        this.viewBinding = viewBinding;
    }

    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public void onStateReset() {
        // Only the shown state 1 is cleared here, so a scrolled state 2 is kept.
        if (this.state == 1) {
            this.state = 0;
        }
    }

    @Nullable
    public final ImmersionBar getViewBinding() {
        return this.viewBinding;
    }

    public final int getState() {
        return state;
    }

    /**
     * Null until onCreate builds it, and every forwarding callback checks for null, so calls that
     * arrive before onCreate are not forwarded.
     */
    public LifecycleDelegate lifecycleDelegate;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Throws if newConfig is null, before super or the delegate sees it.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new delegate is made on each onCreate and wraps this fragment as its callbacks.
        this.lifecycleDelegate = new LifecycleDelegate(this);
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onHiddenChanged(hide);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing closes on pause and reopens in onResume, so each visible stretch is one
        // analytics page session.
        MobclickAgent.onPageEnd("");
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("");
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void initViewBinding() {
        // Until this runs, viewBinding is null and the FragmentHelper calls below are passed null.
        viewBinding = ImmersionBar.with(this);
    }

    @Override
    public void onViewReset(@Nullable View view) {

        //重置状态
        state = 0;

        FragmentHelper.onViewReset(viewBinding, view);
    }

    @Override
    public void onViewShown(@Nullable View view) {

        //防止多次执行此处代码
        if (state == 1) return;

        state = 1;

        FragmentHelper.onViewShown(viewBinding, view);
    }

    @Override
    public void onTitleBarScroll(@NonNull View titlebar, float progress) {
        Intrinsics.checkNotNullParameter(titlebar, "titlebar");

        state = 2;

        FragmentHelper.onTitleBarScroll(viewBinding, titlebar, progress);
    }

    @Override
    public void onLoadingChanged(boolean show) {
        FragmentHelper.onLoadingChanged(viewBinding, show);
    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }

    @Override
    public void onSwipeCancel() {

    }

    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache here stops views of the destroyed hierarchy being returned once a new
        // view is created.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Creates the map on first use, then on a miss searches the current root view and stores the
     * result. Returns null while getView() is null. A null search result is stored too but reads
     * back as a miss, so that id is searched again each time.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewById = (View) this.viewCache.get(id);
        if (viewById == null) {
            View containerView = this.getView();
            if (containerView == null) {
                return null;
            } else {
                viewById = containerView.findViewById(id);
                this.viewCache.put(id, viewById);
                return viewById;
            }
        } else {
            return viewById;
        }
    }
}
