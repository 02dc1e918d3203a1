/*
 * Shows a member's detail screen, loading it through MemberViewModel and opening related screens
 * from it. After onCreate inflates the layout, onPostCreate sets the transparent immersion bar,
 * then calls initView, initListener and request, in that order. initView binds the title bar to
 * the scroll view, sets up the horizontal privilege list and links it to the custom scrollbar.
 * request puts the loading view into its loading state and hands a callback to the view model; a
 * retry from the loading view runs request again. Privilege clicks and onClickWithPoints start
 * other member screens, passing their data as intent extras.
 */
package com.norlebex.greenway.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.gyf.immersionbar.ImmersionBar;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.member.widget.PrivilegeScrollbar;
import com.norlebex.greenway.network.model.MemberDetailResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.TitleBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.util3.DrawableUtils;
import app.util3.FragmentHelper;

import app.comment.PrivilegeAdapter2;
import com.norlebex.greenway.member.adapter.IPrivilege;

import com.norlebex.greenway.R;

import android.annotation.SuppressLint;

/**
 * 大会员详情
 */
@Deprecated(message = "已弃用")
public final class MemberDetailActivity extends BaseViewModelActivity<MemberViewModel> {
    /**
     * Caches views by layout id; it is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * Built once in the constructor with the click handler below; initView attaches it to the
     * recycler view.
     */
    public final PrivilegeAdapter2 privilegeAdapter;

    /**
     * Read only by onClickWithPoints, which sends an empty string in its place while it is null.
     */
    public String gradeName;
    /**
     * Read through access$getMemberGradeName$p, which throws rather than return null.
     */
    public String memberGradeName;

    public MemberDetailActivity() {
        // Opens the privilege page for the clicked privilege of the current grade
        final class PrivilegeClickListener extends Lambda implements Function1 {
            public final void onPrivilegeClick(@NotNull IPrivilege privilegeInfo) {
                Intrinsics.checkNotNullParameter(privilegeInfo, "it");
                // Sends two extras: the grade from memberGradeName, which throws
                // UninitializedPropertyAccessException if it is still null, and the id of the
                // clicked privilege.
                IntentLauncher.startActivity(MemberDetailActivity.this, MemberPrivilegeActivity.class, new Pair[]{TuplesKt.to("SELECTED_MEMBER_GRADE_ID", MemberDetailActivity.access$getMemberGradeName$p(MemberDetailActivity.this)), TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_ID", privilegeInfo.getId())}, 0, 8, null);
            }

            @Override
            public Object invoke(Object o) {
                // Casts the untyped Function1 argument to IPrivilege and returns Unit, as Kotlin
                // lambdas must.
                onPrivilegeClick((IPrivilege) o);
                return Unit.INSTANCE;
            }

            public PrivilegeClickListener() {
                super(1);
            }
        }
        privilegeAdapter = new PrivilegeAdapter2(0, new PrivilegeClickListener());
    }

    // memberGradeName must be set before it is read
    public static final String access$getMemberGradeName$p(MemberDetailActivity activity) {
        String memberGradeName = activity.memberGradeName;
        if (memberGradeName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberGradeName");
        }
        return memberGradeName;
    }

    public static final void access$setMemberGradeName$p(MemberDetailActivity activity, String memberGradeName) {
        activity.memberGradeName = memberGradeName;
    }

    private final void initListener() {
        // Registered on the loading view so that a retry from its error state starts a fresh
        // request.
        final class RetryAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                // request shows the loading state again before it calls the view model, so
                // repeated retries each get their own spinner.
                MemberDetailActivity.this.request();
            }

            public RetryAction() {
                super(0);
            }
        }
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryAction());
    }

    private final void initView() {
        ((AsyncImageView) _$_findCachedViewById(R.id.levelIcon)).setScaleType(new CircleCrop());
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        NestScrollView nestScrollView = (NestScrollView) _$_findCachedViewById(R.id.scrollView);
        // Fails fast if the layout has no scrollView, before the title bar is attached to it.
        Intrinsics.checkNotNullExpressionValue(nestScrollView, "scrollView");
        // Updates the status bar once the content has been scrolled
        final class ScrollListener extends Lambda implements Function1 {
            public final void onScroll(float offset) {
                ImmersionBar mImmersionBar = MemberDetailActivity.this.getMImmersionBar();
                // Throws NullPointerException if the base activity holds no immersion bar when a
                // scroll is reported.
                if (mImmersionBar == null) {
                    Intrinsics.throwNpe();
                }
                // Any positive offset counts as scrolled: 0 gives false, 12.5 gives true.
                FragmentHelper.updateStatusBar(mImmersionBar, offset > 0);
            }

            @Override
            public Object invoke(Object o) {
                onScroll(((Number) o).floatValue());
                return Unit.INSTANCE;
            }

            public ScrollListener() {
                super(1);
            }
        }
        titleBar.attachScrollView(nestScrollView, new ScrollListener());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Privileges scroll sideways and are not reversed.
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The spacing is converted from 9 dp to pixels so that it scales with screen density.
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, DrawableUtils.dpToPxInt(9)));
        recyclerView.setAdapter(this.privilegeAdapter);
        // Looks the same view up again; the cache returns the instance found above.
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        final class ScrollProgressListener extends Lambda implements Function1 {
            /**
             * Copies the list's horizontal scroll progress onto the custom scrollbar so the two
             * stay in step.
             */
            public final void onScrollProgress(float progress) {
                ((PrivilegeScrollbar) MemberDetailActivity.this._$_findCachedViewById(R.id.scrollbar)).setProgress(progress);
            }

            @Override
            public Object invoke(Object o) {
                onScrollProgress(((Number) o).floatValue());
                return Unit.INSTANCE;
            }

            public ScrollProgressListener() {
                super(1);
            }
        }
        RecyclerViewConfigKt.horizontalScrollChange(recyclerView2, new ScrollProgressListener());
    }

    /**
     * The loading state is shown first, so the view stays busy until the callback dismisses it or
     * shows an error.
     */
    private final void request() {
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        final class DetailCallback extends Lambda implements Function1 {
            public final void onResponse(@Nullable MemberDetailResponse memberDetailResponse) {
                // A null response counts as failure and leaves the error state with its retry;
                // otherwise loading is dismissed before the detail is shown.
                if (memberDetailResponse != null) {
                    ((LoadingView) MemberDetailActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    MemberDetailActivity.this.showMemberDetail(memberDetailResponse);
                    return;
                }
                ((LoadingView) MemberDetailActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
            }

            @Override
            public Object invoke(Object o) {
                onResponse((MemberDetailResponse) o);
                return Unit.INSTANCE;
            }

            public DetailCallback() {
                super(1);
            }
        }
        getViewModel().requestMemberDetail(new DetailCallback());
    }

    @SuppressLint("SetTextI18n")
    private final void showMemberDetail(MemberDetailResponse memberDetailResponse) {
    }

    public final void onClickWithPoints(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        Pair[] pairs = new Pair[2];
        TextView textView = (TextView) _$_findCachedViewById(R.id.points);
        Intrinsics.checkNotNullExpressionValue(textView, "points");
        // Passes whatever text the points view currently shows, unparsed.
        pairs[0] = TuplesKt.to("MEMBER_POINTS", textView.getText().toString());
        String gradeName = this.gradeName;
        // A null grade name becomes an empty string, so the extra is always present.
        if (gradeName == null) {
            gradeName = "";
        }
        pairs[1] = TuplesKt.to("MEMBER_LEVEL_POINTS_TITLE", gradeName);
        IntentLauncher.startActivity(this, MemberLevelPointsActivity.class, pairs, 0, 8, null);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing view is cached as null, so every later lookup for that id calls findViewById
        // again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the layout here; every view lookup happens later, in onPostCreate.
        setContentView(R.layout.activity_member_detail);
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        // The immersion bar is set up before initView so that the title bar's scroll listener has
        // a bar to update.
        setTransparentImmersionBar(null);
        initView();
        initListener();
        // Runs last so that the adapter and the retry listener are in place before the first
        // response arrives.
        request();
    }

    @Override
    @Nullable
    public Class<MemberViewModel> providerVMClass() {
        // Names MemberViewModel as the view-model class for the base activity; getViewModel in
        // request returns an instance of it.
        return MemberViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        // After the base handling, the loading view switches to its error state so that the user
        // can retry.
        super.requestError(exc);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
    }
}
