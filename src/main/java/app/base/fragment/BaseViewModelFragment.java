/*
 * Base for fragments that inflate a layout and bind to a ViewModel, doing that setup inside the
 * lazy-load hook. lazyLoadData runs the parent's version and then creates the model, builds the
 * view, attaches observers and loads data, in that order. Observers report errors to requestError
 * and completion codes to requestFinally. onDestroy removes this fragment's observers from each
 * LiveData the model lists and detaches the model from the lifecycle. The view lookup cache works
 * the same way as in the lazy-load base.
 */
package app.base.fragment;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dialog3.LazyFragment;

import com.norlebex.greenway.base.BaseViewModel;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends LazyFragment {
    @org.jetbrains.annotations.NotNull()
    public VM viewModel;
    /**
     * Map from view id to view, filled on demand and emptied in onDestroyView.
     */
    public java.util.HashMap viewCache2;
    
    /**
     * ViewModel
     *
     * @return Class<VM>
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Class<VM> providerVMClass();
    
    @java.lang.Override()
    public void lazyLoadData() {
        super.lazyLoadData();
        // initVM must come before startObserve, because startObserve reads viewModel without a
        // null check.
        initVM();
        initView();
        startObserve();
        initData();
    }
    
    private final void initVM() {
        // A null class leaves viewModel unset. startObserve then fails unless a subclass overrides
        // it.
        Class<VM> vmClass = providerVMClass();
        if (vmClass != null) {
            // With this fragment as the owner, repeated gets for the same class return one model
            // that lives as long as the fragment's ViewModel store.
            VM model = new ViewModelProvider(this).get(vmClass);
            // The model is added as a lifecycle observer of this fragment and given this fragment
            // as owner. onDestroy removes the observer again.
            getLifecycle().addObserver(model);
            model.setOwner(this);
            viewModel = model;
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // Passing attachToRoot false means the container only supplies layout params, and the
        // fragment system attaches the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if the lazy load never ran or providerVMClass returned null. Cleanup
        // is skipped in that case.
        if (viewModel != null) {
            Iterator iterator = viewModel.getDataList().iterator();
            while (iterator.hasNext()) {
                ((LiveData) iterator.next()).removeObservers(this);
            }
            getLifecycle().removeObserver(viewModel);
        }
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final VM getViewModel() {
        return viewModel;
    }
    
    public final void setViewModel(@org.jetbrains.annotations.NotNull()
    VM viewModel) {
        this.viewModel = viewModel;
    }
    
    public abstract int getLayoutId();
    
    public abstract void initData();
    
    public abstract void initView();
    
    public void startObserve() {
        // The observers are tied to this fragment's lifecycle, so they stop receiving values once
        // it is destroyed.
        viewModel.getError().observe(this, new Observer<Exception>() {
            @Override
            public void onChanged(Exception e) {
                requestError(e);
            }
        });
        viewModel.getFinally().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                requestFinally(it);
            }
        });
    }
    
    public void requestError(@org.jetbrains.annotations.Nullable()
    java.lang.Exception e) {
        // Default error handling; subclasses can override this to handle errors differently.
        ErrorHandlerKt.handleRequestError(e);
    }
    
    public void requestFinally(@org.jetbrains.annotations.Nullable()
    java.lang.Integer it) {
    }
    
    public BaseViewModelFragment() {
        super();
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (viewCache2 == null) {
            viewCache2 = new HashMap();
        }
        View view = (View) viewCache2.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache2.put(id, view);
        }
        return view;
    }
}
