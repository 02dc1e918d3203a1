/*
 * Shows the points mall screen: the member's avatar, grade icon, super-member icons and points
 * balance, plus a list of activity records. After onCreate sets the layout, onPostCreate sets up
 * the views, wires the click handlers and calls request(). request() asks the view model for mall
 * home data and, separately, fetches the record list for the static activityId that
 * Companion.start stores. Home data flows through MallDataCallback into onHomeResponse and
 * bindMemberInfo, which also sets isRefresh. From then on, the UserRefresh that onResume hands to
 * runIfLoggedIn also reruns the lighter refreshMallHome through initVM.
 */
package com.norlebex.greenway.home.score;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.SuperIconAdapter;
import app.config.ApiEndpoints;
import app.config.ApiInterface;
import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;
import app.score.RecordAdapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.member.PointsDetailActivity;
import com.norlebex.greenway.member.viewmodel.MallViewModel;
import com.norlebex.greenway.myorder.MyOrderActivity;
import com.norlebex.greenway.network.model.MallHomeData;
import com.norlebex.greenway.network.model.MallHomeMemberInfo;
import com.norlebex.greenway.network.model.MallHomeProductsResponse;
import com.norlebex.greenway.network.model.MallHomeResponse;
import com.norlebex.greenway.network.model.recordListTask;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.ShadowLayout;
import com.norlebex.greenway.widget.TitleBar;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norlebex.greenway.R;

import share.ShareManager;

/**
 *   积分商城
 */
public final class ScoreMallActivity extends BaseViewModelActivity<MallViewModel> {

    /**
     * Static, so it is shared by every instance and outlives any one screen; Companion.start
     * writes it and request() reads it, throwing if it is still null.
     */
    public static  String activityId;

    /**
     * Property metadata for the lazily created icon adapter; getMAdapter reads entry 0 but gets
     * its value only from mAdapterDelegate.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ScoreMallActivity.class), "mAdapter",
            "getMAdapter()Lcom/norlebex/greenway/member/adapter/SuperIconAdapter;"))};

    /**
     * Holder for the static start() entry point.
     */
    public static final ScoreMallActivity.Companion Companion = new ScoreMallActivity.Companion(null);

    /**
     * Share data from the latest mall home response, set in MallDataCallback and read through
     * getShareInfo.
     */
    @Nullable
    public ShareInfo shareInfo;

    /**
     * Starts false and becomes true after the first home response is bound; initVM returns early
     * until then, so the first resume does not send a refresh alongside the initial load.
     */
    public boolean isRefresh;

    /**
     * Lookup cache for _$_findCachedViewById, created on first use and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap findViewCache;

    /**
     * The adapter is built on the first getMAdapter call, so initView and bindMemberInfo work on
     * the same instance.
     */
    public final Lazy mAdapterDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final SuperIconAdapter invoke() {
            return new SuperIconAdapter();
        }
    });

    /**
     * One record adapter for the screen's whole life; request() swaps its records on each
     * successful fetch.
     */
    public final RecordAdapter scoreRecordAdapter = new RecordAdapter();

    private final void onProductsResponse(MallHomeProductsResponse response) {
    }

    /**
     * Shared by the first load (MallDataCallback) and later refreshes (MallResponseCallback).
     * Setting isRefresh here is what allows initVM to refresh on later resumes.
     */
    private final void onHomeResponse(MallHomeResponse response) {
        bindMemberInfo(response);
        this.isRefresh = true;
    }

    /**
     * Reads getMemberInfo() with no null check, so callers must pass a response whose member info
     * is present.
     */
    @SuppressLint("SetTextI18n")
    private final void bindMemberInfo(MallHomeResponse response) {
        ((AsyncImageView) this._$_findCachedViewById(R.id.levelIcon)).setUrl(response.getMemberInfo().getMemberGradeIcon());
        // Icons are replaced only for VIP members; for others the adapter keeps whatever it held,
        // but the row is hidden below.
        if (response.getMemberInfo().getVipMember()) {
            this.getMAdapter().setIcons(response.getMemberInfo().getSuperMemberIcon());
        }

        RecyclerView superIconView = (RecyclerView) this._$_findCachedViewById(R.id.superIcon);
        Intrinsics.checkExpressionValueIsNotNull(superIconView, "superIcon");
        // onResume sets this same view visible for any
        // logged-in user, and the VIP rule applies again only when member info is next bound.
        byte visibility = response.getMemberInfo().getVipMember() ? (byte) View.VISIBLE : View.GONE;
        superIconView.setVisibility(visibility);
        TextView pointInfoView = (TextView) this._$_findCachedViewById(R.id.pointInfo);
        Intrinsics.checkExpressionValueIsNotNull(pointInfoView, "pointInfo");
        // Builds one line from three member fields; with 120 points, 30 expiring and a date string
        // D, the text reads "120 积分  |  30 积分将于D过期".
        pointInfoView.setText(response.getMemberInfo().getPointsNum() + " 积分  |  " + response.getMemberInfo().getExpireNum() + " 积分将于" + response.getMemberInfo().getExpireDateStr() + "过期");
    }

    /**
     * Forces the lazy delegate, creating the adapter on the first call and returning that same
     * instance afterwards.
     */
    private final SuperIconAdapter getMAdapter() {
        Lazy delegate = this.mAdapterDelegate;
        KProperty property = delegatedProperties[0];
        return (SuperIconAdapter) delegate.getValue();
    }

    /**
     * Refresh path used on resume. It does nothing before the first home response has been bound.
     */
    private final void initVM() {
        if (!this.isRefresh) {
            return;
        }
        // Only the home part is refreshed here, through MallResponseCallback; the record list is
        // not re-fetched on this path.
        this.getViewModel().refreshMallHome(new MallResponseCallback());

    }

    /**
     * Must run after initView's layout exists, since every handler is attached to a looked-up
     * view.
     */
    private final void initListener() {
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryAction());
        ShadowLayout myPointsView = (ShadowLayout) this._$_findCachedViewById(R.id.myPoints);
        Intrinsics.checkExpressionValueIsNotNull(myPointsView, "myPoints");
        // The points card and the score image (below) open the same points detail screen through
        // separate but identical handlers.
        AppExtensionsKt.setThrottledClick(myPointsView, new MemberPointsClick());
        TextView loginView = (TextView) this._$_findCachedViewById(R.id.loginTv);
        Intrinsics.checkExpressionValueIsNotNull(loginView, "loginTv");
        // The login label is shown only when logged out (see onResume), and starts login with
        // request code 2457.
        AppExtensionsKt.setThrottledClick(loginView, new LoginClick());
        AsyncImageView imageView = (AsyncImageView) this._$_findCachedViewById(R.id.prize);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "prize");
        AppExtensionsKt.setThrottledClick(imageView, new PrizeClick());
        imageView = (AsyncImageView) this._$_findCachedViewById(R.id.score);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "score");
        AppExtensionsKt.setThrottledClick(imageView, new MemberScoreClick());
    }

    /**
     * One-time view setup, called from onPostCreate before initListener and request().
     */
    private final void initView() {
        ((TitleBar) this._$_findCachedViewById(R.id.titleBar)).getBackIv().setImageResource(R.drawable.ic_back_black);
        ((AsyncImageView) this._$_findCachedViewById(R.id.levelIcon)).setScaleType(new CircleCrop());
        RecyclerView superIconView = (RecyclerView) this._$_findCachedViewById(R.id.superIcon);
        // Super-member icons lay out in a row.
        RecyclerViewConfigKt.configRecyclerView(superIconView, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds only a 2 dp trailing gap, measured with dpToPx, between the super-member icons.
        superIconView.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, AppExtensionsKt.dpToPx(2)));
        superIconView.setAdapter(this.getMAdapter());
        ((AsyncImageView) this._$_findCachedViewById(R.id.score)).setUrl("https://static.example/member/font-static/order.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.prize)).setUrl("https://static.example/member/font-static/prize.png");

        // The record list scrolls vertically and starts empty until the record fetch succeeds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.sv_record);
        recyclerView.setLayoutManager(linearLayoutManager);
        // An all-zero decoration, so the records have no extra spacing.
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, 0));
        RecyclerView svRecordView = (RecyclerView) this._$_findCachedViewById(R.id.sv_record);
        Intrinsics.checkExpressionValueIsNotNull(svRecordView, "sv_record");
        svRecordView.setAdapter(scoreRecordAdapter);
    }

    /**
     * Starts both loads in parallel: mall home data through the view model, and the record list
     * through the API. Only the home callback and requestError change the loading view.
     */
    private final void request() {
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).showLoading();
        // MallDataCallback receives null on failure and then shows the loading view's error state.
        this.getViewModel().loadMallHomeData(new MallDataCallback());

        ApiInterface apiInterface= ApiEndpoints.getApiDefault();
        // activityId must have been set through Companion.start; otherwise this throws a
        // NullPointerException before any record request is made.
        if (activityId == null) {
            Intrinsics.throwNpe();
        }
        // The observer is bound to this activity's lifecycle, so results stop arriving once the
        // screen is destroyed.
        apiInterface.getRecordList(activityId).observe(this, new Observer<ApiResponse< MyResponseBean<recordListTask>>>() {
            @Override
            public void onChanged(ApiResponse<MyResponseBean<recordListTask>> response) {
                Log.e("scoreMall"," 活动记录页面首页数据 ："+response);
                // Non-success responses are only logged, and the record list keeps its previous
                // contents.
                if (response instanceof ApiSuccessResponse){
                    ApiSuccessResponse apiSuccessResponse= (ApiSuccessResponse) response;
                    Log.e("scoreMall","首页结果："+((MyResponseBean)apiSuccessResponse.getBody()).getData());
                    // A success whose data is null leaves the adapter untouched; otherwise the
                    // whole list is replaced and redrawn.
                    if (((MyResponseBean)apiSuccessResponse.getBody()).getData() !=null){
                        scoreRecordAdapter.setRecords(((recordListTask)((MyResponseBean)apiSuccessResponse.getBody()).getData()).getList());
                    scoreRecordAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Nullable
    public final ShareInfo getShareInfo() {
        return this.shareInfo;
    }

    @Override
    @Nullable
    public Class<MallViewModel> providerVMClass() {
        return MallViewModel.class;
    }

    /**
     * Both handled request codes reload the screen with request(); any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1638) {
            // 2457 is the code LoginClick passes to withLogin, so returning from login reloads the
            // data.
            if (requestCode == 2457) {
                this.request();
            }
        } else {
            // For code 1638, the screen reloads and then also opens the order list with the fixed
            // tag "tianfuTheGreenwayRun".
            this.request();
            MyOrderActivity.Companion.startIntent$default(MyOrderActivity.Companion, this, "tianfuTheGreenwayRun", 0, 4, null);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_score_mall);
    }

    /**
     * Clears the listener on the ShareManager singleton so that object holds no listener from this
     * screen after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareManager shareManager = ShareManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(shareManager, "ShareManager.getInstance()");
        shareManager.setWxShareListener(null);
    }

    /**
     * Setup runs here rather than in onCreate, after the layout has been set. initView must come
     * before initListener, which attaches to the same views, and before request().
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setColorImmersionBar((TitleBar) this._$_findCachedViewById(R.id.titleBar), R.color.color_f6f6f6, 1.0F);
        this.initView();
        this.initListener();
        this.request();
    }

    /**
     * runIfLoggedIn returns whether a user is logged in; that flag then shows the profile views
     * and hides the login label, or the reverse.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When logged in, UserRefresh fills in the avatar and name and may trigger the home
        // refresh.
        boolean loggedIn = AppExtensionsKt.runIfLoggedIn(new UserRefresh());
        AsyncImageView picView = (AsyncImageView) this._$_findCachedViewById(R.id.fragment_mine_pic);
        Intrinsics.checkExpressionValueIsNotNull(picView, "fragment_mine_pic");
        byte visibility = loggedIn ? (byte) View.VISIBLE : View.GONE;
        picView.setVisibility(visibility);
        TextView nameView = (TextView) this._$_findCachedViewById(R.id.fragment_mine_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "fragment_mine_name");
        visibility = loggedIn ? (byte) View.VISIBLE : View.GONE;
        nameView.setVisibility(visibility);
        // This shows the super-icon row for any logged-in user, even when bindMemberInfo hid it
        // for a non-VIP member.
        RecyclerView superIconView = (RecyclerView) this._$_findCachedViewById(R.id.superIcon);
        Intrinsics.checkExpressionValueIsNotNull(superIconView, "superIcon");
        visibility = loggedIn ? (byte) View.VISIBLE : View.GONE;
        superIconView.setVisibility(visibility);
        AsyncImageView levelIconView = (AsyncImageView) this._$_findCachedViewById(R.id.levelIcon);
        Intrinsics.checkExpressionValueIsNotNull(levelIconView, "levelIcon");
        visibility = loggedIn ? (byte) View.VISIBLE : View.GONE;
        levelIconView.setVisibility(visibility);
        TextView loginView = (TextView) this._$_findCachedViewById(R.id.loginTv);
        Intrinsics.checkExpressionValueIsNotNull(loginView, "loginTv");
        visibility = !loggedIn ? (byte) View.VISIBLE : View.GONE;
        loginView.setVisibility(visibility);
    }

    /**
     * Any request error reported to the base class leaves the loading view in its error state,
     * from which RetryAction calls request() again.
     */
    @Override
    public void requestError(@Nullable Exception e) {
        super.requestError(e);
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).showError();
    }

    public final void setShareInfo(@Nullable ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The cache is keyed by view id. A cached null is treated as a miss, so the lookup is repeated
     * until the view is found.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View cachedView = (View) this.findViewCache.get(viewId);
        View view = cachedView;
        if (cachedView == null) {
            view = this.findViewById(viewId);
            this.findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches the screen, then stores the id in the static field that request() reads. A null
         * id throws before the field is written.
         */
        public final void start(@NotNull Context context, @Nullable String activityId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            IntentLauncher.startActivity(context, ScoreMallActivity.class, new Pair[0], 0, 8, null);
            if (activityId == null) {
                Intrinsics.throwNpe();
            }
            ScoreMallActivity.activityId = activityId;
        }
    }

    /**
     * Click handler for the login label; the no-op LoginCallback means the reload happens only
     * through onActivityResult with code 2457.
     */
    final class LoginClick extends Lambda implements Function0 {

        public final void invoke_2() {
            AppExtensionsKt.withLogin$default(ScoreMallActivity.this, Integer.valueOf(2457), null, LoginCallback.INSTANCE, 4, null);
        }

        LoginClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * No-op callback handed to the login flow.
     */
    static final class LoginCallback extends Lambda implements Function0 {
        /**
         * A single shared instance, since the callback holds no state.
         */
        public static final LoginCallback INSTANCE = new LoginCallback();

        public final void invoke_2() {
        }

        LoginCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens points detail with the current balance under the "MEMBER_POINTS" key.
     */
    final class MemberPointsClick extends Lambda implements Function0 {

        final void openPointsDetail() {
            // Reads the latest cached view model value. If the data, mall home or member info is
            // still null, for example before the first load finishes, the click does nothing.
            MallHomeData data = ScoreMallActivity.this.getViewModel().getMallHomeData().getValue();
            if (data != null) {
                MallHomeResponse mallHome = data.getMallHome();
                if (mallHome != null) {
                    MallHomeMemberInfo memberInfo = mallHome.getMemberInfo();
                    if (memberInfo != null) {
                        IntentLauncher.startActivity(ScoreMallActivity.this, PointsDetailActivity.class, new Pair[]{TuplesKt.to("MEMBER_POINTS", memberInfo.getPointsNum())}, 0, 8, null);
                    }
                }
            }

        }

        MemberPointsClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.openPointsDetail();
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the score image; it behaves the same as MemberPointsClick, including doing nothing
     * until member info is loaded.
     */
    final class MemberScoreClick extends Lambda implements Function0 {

        final void openPointsDetail() {
            MallHomeData data = ScoreMallActivity.this.getViewModel().getMallHomeData().getValue();
            if (data != null) {
                MallHomeResponse mallHome = data.getMallHome();
                if (mallHome != null) {
                    MallHomeMemberInfo memberInfo = mallHome.getMemberInfo();
                    if (memberInfo != null) {
                        IntentLauncher.startActivity(ScoreMallActivity.this, PointsDetailActivity.class, new Pair[]{TuplesKt.to("MEMBER_POINTS", memberInfo.getPointsNum())}, 0, 8, null);
                    }
                }
            }

        }

        MemberScoreClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.openPointsDetail();
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the prize screen; it needs no loaded data.
     */
    final class PrizeClick extends Lambda implements Function0 {

        final void openPrize() {
            PrizeActivity.Companion.start(ScoreMallActivity.this);
        }

        PrizeClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.openPrize();
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on resume through runIfLoggedIn.
     */
    final class UserRefresh extends Lambda implements Function0 {

        final void refreshUser() {
            LoginManager loginManager = LoginManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
            // The user from LoginManager must be non-null; the check below throws if it is not.
            User user = loginManager.getUser();
            AsyncImageView  picView = (AsyncImageView) ScoreMallActivity.this._$_findCachedViewById(R.id.fragment_mine_pic);
            Intrinsics.checkExpressionValueIsNotNull(user, "user");
            picView.setUrl(user.getHead_img_url());
            TextView nameView = (TextView) ScoreMallActivity.this._$_findCachedViewById(R.id.fragment_mine_name);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "fragment_mine_name");
            nameView.setText(user.getNickName());
            // Called last, so the profile views are filled even when initVM returns early because
            // isRefresh is still false.
            ScoreMallActivity.this.initVM();
        }

       UserRefresh() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.refreshUser();
            return Unit.INSTANCE;
        }
    }

    /**
     * Retry handler for the loading view's error state; it reruns the whole request().
     */
    final class RetryAction extends Lambda implements Function0 {

        final void retry() {
            ScoreMallActivity.this.request();
        }

        RetryAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.retry();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the combined mall data from the first load. Null means the load failed and leaves
     * the error state showing; non-null dismisses the loader and then handles the home and product
     * parts separately.
     */
    private final class MallDataCallback extends Lambda implements Function1 {
        final void handleData(@Nullable MallHomeData data) {
            if (data != null) {
                ((LoadingView) ScoreMallActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                MallHomeResponse homeResponse = data.getMallHome();
                if (homeResponse != null) {
                    // shareInfo is updated before binding, so getShareInfo reflects the newest
                    // home response as soon as the screen shows it.
                    ScoreMallActivity.this.setShareInfo(homeResponse.getShareInfo());
                    ScoreMallActivity.this.onHomeResponse(homeResponse);
                }

                // Products are passed on separately; a null products part skips only that step.
                MallHomeProductsResponse productResponse = data.getMallHomeProducts();
                if (productResponse != null) {
                    ScoreMallActivity.this.onProductsResponse(productResponse);
                }
            } else {
                ((LoadingView) ScoreMallActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
            }

        }

        @Override
        public Object invoke(Object data) {
            this.handleData((MallHomeData) data);
            return Unit.INSTANCE;
        }

        MallDataCallback() {
            super(1);
        }
    }

    /**
     * Callback for the resume refresh. A null response is ignored, so the last bound member info
     * stays on screen.
     */
    private final class MallResponseCallback extends Lambda implements Function1 {
        final void handleResponse(@Nullable MallHomeResponse response) {
            if (response != null) {
                ScoreMallActivity.this.onHomeResponse(response);
            }

        }

        @Override
        public Object invoke(Object response) {
            this.handleResponse((MallHomeResponse) response);
            return Unit.INSTANCE;
        }

        MallResponseCallback() {
            super(1);
        }
    }
}
