/*
 * Holds back a fragment's data loading until the fragment is first shown, then reports later
 * visibility changes. onCreate clears four flags. onViewCreated marks the view as created and,
 * when the user-visible hint is already true, sends the first visible event. setUserVisibleHint
 * sends visible or invisible events, but only once the view exists. dispatchUserVisible runs
 * lazyLoadData on the first visible event and then calls onVisibleChanged, which onHiddenChanged
 * also calls directly. A map from view id to view saves repeated lookups and is emptied when the
 * view is destroyed.
 */
package app.base.fragment;

import android.view.View;

import java.util.HashMap;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    public boolean viewCreated;
    public boolean dataLoaded;
    public boolean lazyLoaded;
    public boolean visibilityChanged;
    /**
     * Keys are boxed view ids. _$_findCachedViewById fills it on demand and onDestroyView empties
     * it.
     */
    public java.util.HashMap _$_findViewCache;
    
    /**
     * 在这里实现Fragment数据的缓加载.
     */
    public abstract void lazyLoadData();
    
    /**
     * Runs from onCreate so a new fragment instance starts with every flag false.
     */
    private final void resetFlags() {
        visibilityChanged = false;
        dataLoaded = false;
        viewCreated = false;
        lazyLoaded = false;
    }
    
    private final void dispatchUserVisible(boolean visible) {
        // The first visible event loads data. Later events skip loading until lazyLoaded is set
        // false again, and an invisible event never loads.
        if (visible && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoadData();
        }
        onVisibleChanged(visible);
    }
    
    public final boolean getDataLoaded() {
        return dataLoaded;
    }
    
    public final void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }
    
    public final boolean getViewCreated() {
        return viewCreated;
    }
    
    public final void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }
    
    public final boolean getLazyLoaded() {
        return lazyLoaded;
    }
    
    public final void setLazyLoaded(boolean lazyLoaded) {
        this.lazyLoaded = lazyLoaded;
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }
    
    @java.lang.Override()
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide reports not-visible and a show reports visible, straight to onVisibleChanged, so
        // showing and hiding never triggers the first lazy load.
        onVisibleChanged(!hidden);
    }
    
    /**
     * e.g. 可见状态变化
     *
     * @param visible 新的状态
     */
    public void onVisibleChanged(boolean visible) {
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // visibilityChanged is true only after setUserVisibleHint acted on a created view. In that
        // case the hint path already dispatched, so this check stops a second visible event.
        if (!visibilityChanged && getUserVisibleHint()) {
            dispatchUserVisible(true);
            dataLoaded = true;
        }
    }
    
    @java.lang.Override()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is only stored. onViewCreated reads it later
        // through getUserVisibleHint.
        if (!viewCreated) {
            return;
        }
        visibilityChanged = true;
        if (isVisibleToUser) {
            dispatchUserVisible(true);
            dataLoaded = true;
            return;
        }
        // An invisible event goes out only after a visible one set dataLoaded, and clearing it
        // stops repeats. For example, hints true, false, false give visible, invisible, then
        // nothing.
        if (dataLoaded) {
            dispatchUserVisible(false);
            dataLoaded = false;
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss, or a null that was stored earlier, triggers a fresh findViewById on the current
        // root.
        if (view == null) {
            View root = getView();
            // With no root view, for example after onDestroyView, the lookup returns null and
            // caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public BaseLazyLoadFragment() {
        super();
    }
}
