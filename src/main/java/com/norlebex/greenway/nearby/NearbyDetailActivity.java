/*
 * Shows the detail page of a nearby restaurant or hotel, picked by the type extra of the launching
 * intent. onCreate reads the id and type before inflating the layout, and onPostCreate wires the
 * views and listeners, shows the loading view and calls loadDetail. loadDetail asks
 * DetailViewModel for comments and the matching detail; its callback ends any refresh, dismisses
 * the loading view and hands a non-null result to update, which fills the title, images, dish
 * card, text and recommendations. Pull-to-refresh and the loading view's retry both run loadDetail
 * again, and the share button reads the last detail held by the view model.
 */
package com.norlebex.greenway.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel;
import com.norlebex.greenway.home.detail.widget.DetailImageView;
import com.norlebex.greenway.home.detail.widget.DetailTitleView;
import com.norlebex.greenway.home.detail.widget.GuessLoveView;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.network.model.PeripheryDetailed;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.widget.ExpandableTextView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;

import java.util.Collection;
import java.util.HashMap;

import kotlin.Deprecated;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import homeview.RefreshHandler;

import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

import app.util3.AppUtils;
import app.util3.FragmentHelper;

public final class NearbyDetailActivity extends BaseViewModelActivity<DetailViewModel> {
    /**
     * Intent extra keys written by the Companion starters and read back in initData.
     */
    public static final String EXTRA_FROM_ID = "FROM_ID";
    public static final String EXTRA_FROM_STARTCOUNT = "FROM_STARTCOUNT";
    public static final String EXTRA_FROM_TYPE = "FROM_TYPE";
    public static final Companion Companion = new Companion();
    /**
     * Set in initData; every read checks for null and throws an uninitialized-property exception,
     * so initData must run before update, loadDetail or getFromId.
     */
    @NotNull
    public String fromId;
    /**
     * Defaults to 1, the same fallback initData uses when the start-count extra is absent.
     */
    public int fromStartcount = 1;
    /**
     * True only when the type extra equals "repast"; "hotel", any other string or a missing extra
     * selects the hotel branch. It is unboxed in many places, so it must be set by initData first.
     */
    public Boolean isRestaurant;
    /**
     * Id-to-view map, created on first use by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    /**
     * Makes the refresh layout ignore horizontal drags and uses the header view from the layout as
     * its pull header.
     */
    private final void initView() {
        setTransparentImmersionBar(null);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).disableWhenHorizontalMove(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.prtRefreshHeader));
    }

    /**
     * Fills every section from one loaded detail. For a restaurant with two recommended dishes the
     * title gets "food" and the dish card is shown and filled; for a hotel the title gets "hotel"
     * and the card is hidden whatever the data holds.
     */
    private final void update(PeripheryDetailed peripheryDetailed) {
        DetailTitleView detailTitleView = (DetailTitleView) _$_findCachedViewById(R.id.titleView);
        String str = this.fromId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromId");
        }
        detailTitleView.setData("", str, this.isRestaurant.booleanValue() ? "food" : "hotel", this);
        ((DetailImageView) _$_findCachedViewById(R.id.detail_image_view)).initData(peripheryDetailed.getCover_img());
        ((FoodHotelView) _$_findCachedViewById(R.id.food_hotel_view)).setData(this.isRestaurant.booleanValue(), peripheryDetailed, this);
        TextView textView = (TextView) _$_findCachedViewById(R.id.hotel_introduction);
        Intrinsics.checkExpressionValueIsNotNull(textView, "hotel_introduction");
        textView.setText(AppUtils.getString2(this.isRestaurant.booleanValue() ? R.string.nearby_food_introduction : R.string.nearby_hotel_introduction));
        if (this.isRestaurant.booleanValue()) {
            CardNearbyView cardNearbyView = (CardNearbyView) _$_findCachedViewById(R.id.cardnearby);
            Intrinsics.checkExpressionValueIsNotNull(cardNearbyView, "cardnearby");
            Collection recomDishesVo = peripheryDetailed.getRecomDishesVo();
            // The dish card is shown only for a non-empty recommended-dish list. A null or empty
            // list hides it.
            cardNearbyView.setVisibility(!(recomDishesVo == null || recomDishesVo.isEmpty()) ? View.VISIBLE : View.GONE);
            // The list is read a second time so that initData only ever receives a non-empty list.
            Collection recomDishesVo2 = peripheryDetailed.getRecomDishesVo();
            if (!(recomDishesVo2 == null || recomDishesVo2.isEmpty())) {
                ((CardNearbyView) _$_findCachedViewById(R.id.cardnearby)).initData(peripheryDetailed.getRecomDishesVo());
            }
        } else {
            CardNearbyView cardNearbyView2 = (CardNearbyView) _$_findCachedViewById(R.id.cardnearby);
            Intrinsics.checkExpressionValueIsNotNull(cardNearbyView2, "cardnearby");
            cardNearbyView2.setVisibility(View.GONE);
        }
        ((ExpandableTextView) _$_findCachedViewById(R.id.contentView)).setTextAndState(peripheryDetailed.getDesc(), true);
        ((CommonCommentView) _$_findCachedViewById(R.id.commentView)).setCtitle(peripheryDetailed.getName());
        // Recommendations always use the "periphery" type with the same id, whichever branch is
        // active, and are tied to this activity's lifecycle.
        GuessLoveView guessLoveView = (GuessLoveView) _$_findCachedViewById(R.id.guess_love_view);
        String str2 = this.fromId;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromId");
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
        guessLoveView.loadLove(str2, "periphery", this, lifecycle, this);
    }

    /**
     * Loads comments under "repast" or "hotel" (not the "food" key used by the title) and then the
     * matching detail. Both branches share the same callback, which is also used for the first
     * load and for retry, where refreshComplete simply finds no refresh in progress.
     */
    private final void loadDetail() {
        CommonCommentView commentView = (CommonCommentView) _$_findCachedViewById(R.id.commentView);
        String str = this.fromId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromId");
        }
        commentView.loadComment(str, this.isRestaurant.booleanValue() ? "repast" : "hotel", this, getLifecycle(), this);
        if (this.isRestaurant.booleanValue()) {
            DetailViewModel viewModel = getViewModel();
            String str2 = this.fromId;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fromId");
            }
            viewModel.loadRepastDetail(str2, new Function1<PeripheryDetailed, Unit>() {
                @Override
                public Unit invoke(PeripheryDetailed detailed) {
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                    ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
                    // A null result leaves the views as they were; the loading view is dismissed
                    // in either case.
                    if (detailed != null) {
                        update(detailed);
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            DetailViewModel viewModel2 = getViewModel();
            String str3 = this.fromId;
            if (str3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fromId");
            }
            viewModel2.loadHotelDetail(str3, new Function1<PeripheryDetailed, Unit>() {
                @Override
                public Unit invoke(PeripheryDetailed detailed) {
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                    ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
                    if (detailed != null) {
                        update(detailed);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Example: extras FROM_ID "42" and FROM_TYPE "repast" give fromId "42", isRestaurant true and
     * fromStartcount 1. A missing id extra fails the not-null check and throws.
     */
    private final void initData() {
        String stringExtra = getIntent().getStringExtra(EXTRA_FROM_ID);
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(FROM_ID)");
        this.fromId = stringExtra;
        this.isRestaurant = Boolean.valueOf(Intrinsics.areEqual(getIntent().getStringExtra(EXTRA_FROM_TYPE), "repast"));
        this.fromStartcount = getIntent().getIntExtra(EXTRA_FROM_STARTCOUNT, 1);
        String fromId = this.fromId;
        if (fromId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromId");
        }
        // finish() only schedules the close, so onCreate still goes on to set the content view.
        if (TextUtils.isEmpty(fromId)) {
            finish();
        }
    }

    /**
     * Connects scrolling, sharing, pull-to-refresh and retry; onPostCreate calls it before the
     * first load.
     */
    private final void initListener() {
        ((DetailTitleView) _$_findCachedViewById(R.id.titleView)).attachScrollView((NestScrollView) _$_findCachedViewById(R.id.scrollView), getMImmersionBar(), new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float offset) {
                // The status bar style switches as soon as the content has scrolled past offset 0
                // and back when it returns to 0.
                FragmentHelper.updateStatusBar(getMImmersionBar(), offset.floatValue() > 0);
                return Unit.INSTANCE;
            }
        });
        ((DetailTitleView) _$_findCachedViewById(R.id.titleView)).showRightClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Shares from the detail the view model holds for the active type; before any load
                // has finished the value is null and null share info is passed on.
                if (isRestaurant.booleanValue()) {
                    PeripheryDetailed value = getViewModel().getRepastDetail().getValue();
                    ShareInfo info = value != null ? value.getShareInfo() : null;
                    AppUtils.share(NearbyDetailActivity.this, info);
                } else {
                    PeripheryDetailed value = getViewModel().getHotelDetail().getValue();
                    ShareInfo info = value != null ? value.getShareInfo() : null;
                    AppUtils.share(NearbyDetailActivity.this, info);
                }
                return Unit.INSTANCE;
            }
        });
        CustomPtrFrameLayout customPtrFrameLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        Intrinsics.checkExpressionValueIsNotNull(customPtrFrameLayout, "ptrLayout");
        customPtrFrameLayout.setEnabled(false);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            // Pull-to-refresh only while the loading view is hidden and the content is scrolled to the top.
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout layout, @Nullable View content, @Nullable View header) {
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                return loadingView.getVisibility() != View.VISIBLE
                        && !((NestScrollView) _$_findCachedViewById(R.id.scrollView)).canScrollVertically(-1);
            }

            // A refresh reloads through loadDetail, whose callback calls refreshComplete to end
            // the gesture.
            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout layout) {
                loadDetail();
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryListener(new Function0<Unit>() {
            // Showing the loading view first also blocks pull-to-refresh through checkCanDoRefresh
            // while the retry runs.
            @Override
            public Unit invoke() {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
                loadDetail();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Throws instead of returning null when initData has not yet set the id.
     */
    @NotNull
    public final String getFromId() {
        String fromId = this.fromId;
        if (fromId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromId");
        }
        return fromId;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // initData runs before setContentView, so an empty id requests finish() before any view is
        // inflated.
        super.onCreate(bundle);
        initData();
        setContentView(R.layout.activity_nearbydetail);
    }

    /**
     * Views exist from here on; listeners are installed before the loading view is shown and the
     * first load is started.
     */
    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        initView();
        initListener();
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        loadDetail();
    }

    @Override
    @Nullable
    public Class<DetailViewModel> providerVMClass() {
        // The view model type this screen works with through getViewModel.
        return DetailViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        // After the base handling, the error view is shown for any exception except a
        // WrapperException whose flag is 1. For example, a null exception is not a
        // WrapperException, so showError runs.
        super.requestError(exc);
        if (!(exc instanceof WrapperException) || ((WrapperException) exc).getFlag() != 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
        }
    }

    /**
     * Rejects null via the parameter check before replacing the id.
     */
    public final void setFromId(@NotNull String fromId) {
        Intrinsics.checkParameterIsNotNull(fromId, "<set-?>");
        this.fromId = fromId;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only empties an existing map; a null map is left null until the next lookup creates it.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Each id is looked up with findViewById at most once while a view is found. A missing view is
     * stored as null, so the next call repeats the lookup.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Builds the launching intents and starts this activity from any context.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Passes the type string through unchanged, so only "repast" gives the restaurant page,
         * and sets the start count explicitly.
         */
        @Deprecated(message = "旧的入口，废弃")
        public final void start(@NotNull Context context, @Nullable String fromId, @Nullable String fromType, int startCount) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, NearbyDetailActivity.class);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_ID, fromId);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_TYPE, fromType);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_STARTCOUNT, startCount);
            context.startActivity(intent);
        }

        /**
         * Sets no start count, so the page reads 1. The tracking report is sent after
         * startActivity and only for a non-null id.
         */
        public final void startRepast(@NotNull Context context, @Nullable String fromId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, NearbyDetailActivity.class);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_ID, fromId);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_TYPE, "repast");
            context.startActivity(intent);
            if (fromId != null) {
                ShareTracker.INSTANCE.report(fromId, TrackingConstants.INSTANCE.getRepastDetailEvent(), "");
            }
        }

        /**
         * Same as startRepast with the "hotel" type and the hotel detail event; a null id starts
         * the page but sends no report.
         */
        public final void startHotel(@NotNull Context context, @Nullable String fromId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, NearbyDetailActivity.class);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_ID, fromId);
            intent.putExtra(NearbyDetailActivity.EXTRA_FROM_TYPE, "hotel");
            context.startActivity(intent);
            if (fromId != null) {
                ShareTracker.INSTANCE.report(fromId, TrackingConstants.INSTANCE.getHotelDetailEvent(), "");
            }
        }
    }
}
