/*
 * A frame that shows a one-item recommendation list for a detail page, and hides itself when there
 * is nothing to show or loading fails. loadLove gets a DetailViewModel from the given owner the
 * first time it runs and ties it to the lifecycle and to the error stream. It then asks the view
 * model for recommendations by cid and type, and the callback passes a non-null result to
 * setGuessLoveData, which shows only the first entry. The view model and the lifecycle are the
 * shared state: attach and detach add and remove the view model as a lifecycle observer, and
 * tapping an item dispatches its app URL.
 */
package com.norlebex.greenway.home.detail.widget;


import com.norlebex.greenway.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.GuessLoveAdapter;

import kotlin.jvm.JvmOverloads;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel;
import com.norlebex.greenway.network.model.GuessLoveResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;




import app.util3.UrlSchemeDispatcher;

/**
 * 猜你喜欢
 */
public final class GuessLoveView extends FrameLayout {
    /**
     * Tag for the Bugly error log written when loading fails.
     */
    public final String TAG = "GuessLoveView";
    /**
     * Created on the first loadLove call and kept for the view's lifetime; it stays null until
     * then, so the attach and detach hooks do nothing before the first load.
     */
    public DetailViewModel viewModel;
    /**
     * Holds the lifecycle from the first loadLove call only; later calls pass a lifecycle that is
     * ignored, because the view model already exists.
     */
    public Lifecycle lifecycle;
    @NotNull
    public final GuessLoveAdapter mAdapter = new GuessLoveAdapter();
    /**
     * Last type passed to loadLove; the adapter receives the same value.
     */
    public String type;
    /**
     * Map from view id to found view, created on first lookup and filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    @NotNull
    public static final String TYPE_STRATEGY = "strategy";
    @NotNull
    public static final String TYPE_GREEN_ROUTE = "green_route";
    @NotNull
    public static final String TYPE_SCENIC_ROUTE = "scenic_route";
    @NotNull
    public static final String TYPE_MOTION_ROUTE = "motion_route";
    @NotNull
    public static final String TYPE_TRAVEL = "travel";
    @NotNull
    public static final String TYPE_LIVE = "live";
    @NotNull
    public static final String TYPE_PERIPHERY = "periphery";
    public static final Companion Companion = new Companion();

    @NotNull
    public final GuessLoveAdapter getMAdapter() {
        return mAdapter;
    }

    public final void loadLove(@NotNull String cid, @NotNull String type, @NotNull ViewModelStoreOwner owner,
            @NotNull Lifecycle lifecycle, @NotNull LifecycleOwner lifeOwner) {
        // The type is updated on every call, before the view model check, so the adapter uses the
        // newest type even when the view model is reused.
        this.type = type;
        mAdapter.setDataType(type);
        // Only the first call wires up the view model, the lifecycle observer and the error
        // observer, so repeated loads don't register duplicate observers.
        if (viewModel == null) {
            // ViewModelProvider returns the same instance for the same owner and class, so other
            // users of that owner may share this view model.
            viewModel = new ViewModelProvider(owner).get(DetailViewModel.class);
            this.lifecycle = lifecycle;
            lifecycle.addObserver(viewModel);
            viewModel.setLifecycleOwner(lifeOwner);
            viewModel.getErrorLiveData().observe(lifeOwner, new Observer<Exception>() {
                @Override
                public final void onChanged(Exception e) {
                    // Only a WrapperException with flag 1 is logged and hides the view; any other
                    // error leaves visibility unchanged.
                    if (e instanceof WrapperException && ((WrapperException) e).getFlag() == 1) {
                        BuglyLog.e(TAG, e.getMessage());
                        AppExtensionsKt.setVisible(GuessLoveView.this, false);
                    }
                }
            });
        }
        DetailViewModel model = viewModel;
        if (model != null) {
            // Receives the loaded "guess you like" list
            final class LoadLoveCallback extends Lambda implements Function1 {
                public final void onLoaded(@Nullable List<GuessLoveResponse> list) {
                    // A null result leaves the view as it was, while an empty list reaches
                    // setGuessLoveData and hides it.
                    if (list != null) {
                        setGuessLoveData(list);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onLoaded((List) o);
                    return Unit.INSTANCE;
                }

                public LoadLoveCallback() {
                    super(1);
                }
            }
            model.loadGuessLove(cid, type, new LoadLoveCallback());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the view model on reattach so it gets lifecycle events again after
        // onDetachedFromWindow removed it.
        if (viewModel != null && lifecycle != null) {
            lifecycle.addObserver(viewModel);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        DetailViewModel model = viewModel;
        if (model != null) {
            Lifecycle currentLifecycle = lifecycle;
            if (currentLifecycle != null) {
                // Removing the observer on detach stops lifecycle events from reaching the view
                // model while the view is off screen.
                currentLifecycle.removeObserver(model);
            }
        }
        super.onDetachedFromWindow();
    }

    private final void setGuessLoveData(List<GuessLoveResponse> data) {
        if (data == null || data.isEmpty()) {
            AppExtensionsKt.setVisible(this, false);
            return;
        }
        // Only the first entry is shown: for a list of three responses the adapter receives a
        // one-item list holding the first one, and a null first element hides the view.
        GuessLoveResponse response = CollectionsKt.firstOrNull(data);
        if (response == null) {
            AppExtensionsKt.setVisible(this, false);
        } else {
            AppExtensionsKt.setVisible(this, true);
            mAdapter.setItems(CollectionsKt.listOf(response));
        }
    }

    @JvmOverloads
    public GuessLoveView(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // Inflates view_guess_love into this frame, so R.id.recyclerView must exist in that layout
        // before the lookup below.
        LayoutInflater.from(getContext()).inflate(com.norlebex.greenway.R.layout.view_guess_love, this, true);
        RecyclerView layoutTarget = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(layoutTarget, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NotNull BaseViewHolder holder, int position) {
                // The position indexes the adapter's current items, which setGuessLoveData keeps
                // to one entry; an item without an app URL ignores the tap.
                GuessLoveResponse response = GuessLoveView.this.getMAdapter().getItems().get(position);
                if (response != null) {
                    String appUrl = response.getAppUrl();
                    if (appUrl != null) {
                        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(GuessLoveView.this.getContext(), appUrl);
                    }
                }
            }
        });
        // Starts hidden; only setGuessLoveData with a non-empty list whose first element is
        // non-null makes it visible.
        AppExtensionsKt.setVisible(this, false);
    }

    @JvmOverloads
    public GuessLoveView(@NotNull Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    @JvmOverloads
    public GuessLoveView(@NotNull Context mContext) {
        this(mContext, null, 0);
    }

    /**
     * Looks the id up in the map first and calls findViewById only on a miss; a miss that finds
     * nothing stores null, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the map so later lookups search the view tree anew.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {

        public Companion() {
            super();
        }
    }
}
