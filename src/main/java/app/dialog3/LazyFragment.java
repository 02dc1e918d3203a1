/*
 * Fragment base that remembers its host activity and turns lifecycle and visibility-hint changes
 * into onVisible and onInvisible calls. onAttach stores the activity and onViewCreated marks the
 * view as created. From then on, setUserVisibleHint forwards every change through
 * dispatchUserVisible, while onResume and onStop forward only while the hint is true. It also
 * keeps a per-id cache of found views, filled lazily and emptied in onDestroyView.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.fragment.BaseLazyLoadFragment;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 记录宿主 Activity 并分发可见性变化的 Fragment
 */
// LazyFragment
public class LazyFragment extends BaseLazyLoadFragment {
    @NonNull
    public androidx.fragment.app.FragmentActivity mActivity;
    /**
     * Set in onViewCreated; while it is false, setUserVisibleHint dispatches nothing.
     */
    public boolean viewCreated2 = false;
    public HashMap<Integer, View> _$_findViewCache;

    public final void setMActivity(@NonNull
    androidx.fragment.app.FragmentActivity activity) {
        this.mActivity = activity;
    }

    public final void setViewCreated2(boolean viewCreated2) {
        this.viewCreated2 = viewCreated2;
    }

    public final boolean isActivityEnable() {
        // True only while the host is not finishing and this fragment is still added to it.
        return !mActivity.isFinishing() && isAdded();
    }

    @java.lang.Override()
    public void onAttach(@NonNull
    android.content.Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @java.lang.Override()
    public void onResume() {
        super.onResume();
        // Only a page whose hint marks it visible reports becoming visible on resume, so pages
        // with a false hint stay silent.
        if (getUserVisibleHint()) {
            dispatchUserVisible(true);
        }
    }

    @java.lang.Override()
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            dispatchUserVisible(false);
        }
    }

    @java.lang.Override()
    public void onViewCreated(@NonNull
    android.view.View view, @Nullable
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated2 = true;
    }

    @NonNull
    public final androidx.fragment.app.FragmentActivity getMActivity() {
        return mActivity;
    }

    public final boolean getViewCreated2() {
        return viewCreated2;
    }

    @java.lang.Override()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before onViewCreated are dropped here; for such a page, onResume later
        // reports visibility if its hint is true.
        if (viewCreated2) {
            dispatchUserVisible(isVisibleToUser);
        }
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        // A null lookup result is stored but still looks like a miss on the next call, so the
        // search repeats.
        if (view == null) {
            View root = getView();
            // Without a view there is nothing to search and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    // 可见性变化回调
    public void dispatchUserVisible(boolean visible) {
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** The page has become visible to the user (see dispatchUserVisible). */
    public void onVisible() {
    }

    /** The page has stopped being visible to the user. */
    public void onInvisible() {
    }

    @java.lang.Override()
    public void lazyLoadData() {
    }

    public boolean onBackPressed() {
        return false;
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy from being returned after
        // the view is created again.
        _$_clearFindViewByIdCache();
    }

    public final void onReleaseData() {
    }

    public LazyFragment() {
        super();
    }
}
