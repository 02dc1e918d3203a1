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

import kotlin.Metadata;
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
@Metadata(bv = {1, 0, 3}, d1 = {"\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 !2\u00020\u0001:\u0001!B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ.\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\n2\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u001a\u001a\u00020\u001bJ\b\u0010\u001c\u001a\u00020\u0015H\u0014J\u0018\u0010\u001d\u001a\u00020\u00152\u000e\u0010\u001e\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010 0\u001fH\u0002R\u000e\u0010\t\u001a\u00020\nX\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\""}, d2 = {"Lcom/norlebex/greenway/home/detail/widget/GuessLoveView;", "Landroid/widget/FrameLayout;", "mContext", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "TAG", "", "lifecycle", "Landroidx/lifecycle/Lifecycle;", "mAdapter", "Lcom/norlebex/greenway/home/detail/widget/GuessLoveAdapter;", "getMAdapter", "()Lcom/norlebex/greenway/home/detail/widget/GuessLoveAdapter;", "mType", "viewModel", "Lcom/norlebex/greenway/home/detail/viewmodel/DetailViewModel;", "loadLove", "", "cid", "type", "owner", "Landroidx/lifecycle/ViewModelStoreOwner;", "lifeOwner", "Landroidx/lifecycle/LifecycleOwner;", "onDetachedFromWindow", "setGuessLoveData", "data", "", "Lcom/norlebex/greenway/network/model/GuessLoveResponse;", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class GuessLoveView extends FrameLayout {
    public final String TAG = "GuessLoveView";
    public DetailViewModel viewModel;
    public Lifecycle lifecycle;
    @NotNull
    public final GuessLoveAdapter mAdapter = new GuessLoveAdapter();
    public String type;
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
        this.type = type;
        mAdapter.setDataType(type);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(owner).get(DetailViewModel.class);
            this.lifecycle = lifecycle;
            lifecycle.addObserver(viewModel);
            viewModel.setLifecycleOwner(lifeOwner);
            viewModel.getErrorLiveData().observe(lifeOwner, new Observer<Exception>() {
                @Override
                public final void onChanged(Exception e) {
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
        LayoutInflater.from(getContext()).inflate(com.norlebex.greenway.R.layout.view_guess_love, this, true);
        RecyclerView layoutTarget = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(layoutTarget, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NotNull BaseViewHolder holder, int position) {
                GuessLoveResponse response = GuessLoveView.this.getMAdapter().getItems().get(position);
                if (response != null) {
                    String appUrl = response.getAppUrl();
                    if (appUrl != null) {
                        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(GuessLoveView.this.getContext(), appUrl);
                    }
                }
            }
        });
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
