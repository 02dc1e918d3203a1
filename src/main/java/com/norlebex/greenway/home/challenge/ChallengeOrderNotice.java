package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.nav.IntentLauncher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;



public final class ChallengeOrderNotice extends BaseViewModelActivity<ListViewModel> {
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
            IntentLauncher.startActivity(context, ChallengeOrderNotice.class, new Pair[0], 0, 8, null);
        }
    }

    private final void initView() {
        TextView tv_title = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
        tv_title.setText("《活动报名须知》");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_challenge_order_notice);
        initView();
    }
}
