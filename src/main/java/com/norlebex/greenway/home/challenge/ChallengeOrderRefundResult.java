package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.widget.AsyncImageView;

import app.holder2.MutableCounter;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.nav.IntentLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;


import app.util3.ScreenUtils;

public final class ChallengeOrderRefundResult extends BaseViewModelActivity<ListViewModel> {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            IntentLauncher.startActivity(context, ChallengeOrderRefundResult.class, new Pair[0], 0, 8, null);
        }
    }

    private final void initView() {
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_success)).setUrl("https://cdn.example/cycling/challenge/pass.png");
        ScreenUtils.loadImage(this, ChallengeHome.Companion.getChallengeData().getRefund().get(0).getUrl(), (AsyncImageView) _$_findCachedViewById(R.id.iv_notice));
        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeMineOrder.Companion.start(ChallengeOrderRefundResult.this);
                EventBus.getDefault().post(new MutableCounter(1));
                ChallengeOrderRefundResult.this.finish();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull MutableCounter refresh) {
        Intrinsics.checkNotNullParameter(refresh, "refresh");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_challenge_order_refund_result);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
