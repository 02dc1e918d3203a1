/*
 * Drives a detail screen's title bar and its favourite (collect) button. setData stores the host
 * activity and calls bindData, which sets the title, remembers the object id and type, and asks
 * CollectApi for the starting collected flag and count. A tap on love_ll goes to clickLove, which
 * removes or adds a collect depending on isCollect. Success callbacks update isCollect and
 * collectCount, then loveState repaints the icon, colour and count. When login is needed the view
 * starts a login flow and, as an OnActivityResultCallBack, retries the tap when the result
 * returns.
 */
package com.norlebex.greenway.home.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlebex.greenway.base.OnActivityResultCallBack;

import com.gyf.immersionbar.ImmersionBar;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectCount;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.TitleBar;

import app.nav.AppExtensionsKt;

import java.util.HashMap;

import kotlin.Deprecated;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import share.CollectApi;

import app.dialog2.ToastHelper;

import app.util3.AppUtils;

public final class DetailTitleView extends FrameLayout implements OnActivityResultCallBack {
    /**
     * Object id and type sent with every CollectApi call. Both stay null until setData runs.
     */
    public String mObjectId;
    public String mObjectType;
    /**
     * Changed only by the starting count load and by add or cancel success callbacks.
     */
    public boolean isCollect;
    /**
     * True while the title bar alpha is above 0. It picks the dark palette unless the item is
     * collected.
     */
    public boolean isScroll;
    /**
     * Count shown beside the icon: +1 after a save, -1 after a cancel, never taken below zero by
     * that path.
     */
    public int collectCount;
    /**
     * Host activity from setData. loveState skips repainting once it reports destroyed.
     */
    public Activity activity;
    public HashMap viewCache;

    /**
     * Bit 2 of defaults swaps attributeSet for null and bit 4 swaps defStyleAttr for 0. The
     * one-argument constructor passes 6, so both are swapped.
     */
    public DetailTitleView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public DetailTitleView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public DetailTitleView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @NotNull
    public final AppCompatImageView getRightIv() {
        // Exposes the title bar's right image view, which the scrolled-state share icon clicks
        // through.
        return ((TitleBar) findCachedView(R.id.titleBar)).getRightIv();
    }

    /**
     * On success clears the flag, lowers the count and repaints. On a login demand it starts the
     * login flow. On failure it only shows a toast and leaves state unchanged.
     */
    private final void cancelCollect() {
        CollectApi.cancelCollect(this.mObjectId, this.mObjectType, new CollectApi.CollectCallback() {
            @Override
            public void onSuccess() {
                DetailTitleView.this.isCollect = false;
                ToastHelper.INSTANCE.show("取消收藏成功");
                // Example: with a count of 0 the count stays 0 rather than becoming -1.
                if (DetailTitleView.this.collectCount > 0) {
                    DetailTitleView.this.collectCount = DetailTitleView.this.collectCount - 1;
                }
                loveState();
            }

            @Override
            public void onLoginRequired() {
                Context context = DetailTitleView.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // after logging in, the result comes back with request code 4096 and the click is retried
                AppExtensionsKt.startLoginForResult(context, Integer.valueOf(4096), DetailTitleView.this, () -> {
                    clickLove();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void failure() {
                ToastHelper.INSTANCE.show("取消收藏失败");
            }

            // Count loading is not part of the cancel request.
            @Override
            public void onCountLoaded(CollectCount count) {
            }
        });
    }

    @JvmOverloads
    public DetailTitleView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation must come before initListener, because the listeners look up children of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_detail_title, this, true);
        initListener();
    }

    /**
     * Sends taps on love_ll to clickLove and hides the bar's centre title. It also sets a black
     * share icon for the scrolled state; tapping it performs a click on the right image view, so
     * it runs whatever listener that view holds.
     */
    private final void initListener() {
        ((ConstraintLayout) findCachedView(R.id.love_ll)).setOnClickListener(view -> clickLove());
        TextView centerTxt = ((TitleBar) findCachedView(R.id.titleBar)).getCenterTxt();
        if (centerTxt != null) {
            AppExtensionsKt.setVisible(centerTxt, false);
        }
        ((TitleBar) findCachedView(R.id.titleBar)).showScrollRight(R.drawable.icon_black_share, () -> {
            ((TitleBar) findCachedView(R.id.titleBar)).getRightIv().performClick();
            return Unit.INSTANCE;
        });
    }

    private final void loveState() {
        // Collected always wins with red. Otherwise the scroll state picks the colour: scrolled
        // gives black with color_262626, unscrolled gives white. Example: isCollect false and
        // isScroll true give ic_love_black.
        int loveIcon = this.isCollect ? R.drawable.ic_love_red : this.isScroll ? R.drawable.ic_love_black : R.drawable.ic_love_white;
        int loveTxtColor = this.isCollect ? R.color.color_ff4e47 : this.isScroll ? R.color.color_262626 : R.color.white;
        Activity activity2 = this.activity;
        // nothing is updated once the host activity is gone
        if (activity2 == null || !AppExtensionsKt.isActivityDestroyed(activity2)) {
            ((ImageView) findCachedView(R.id.love_iv)).setImageResource(loveIcon);
            ((TextView) findCachedView(R.id.love_tv)).setTextColor(AppUtils.getColor(loveTxtColor));
            TextView textView = (TextView) findCachedView(R.id.love_tv);
            Intrinsics.checkExpressionValueIsNotNull(textView, "love_tv");
            textView.setText(AppExtensionsKt.formatCount(this.collectCount));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Only the login request code leads to a retry; other results are ignored. The retried tap
        // goes through runIfLoggedIn rather than straight to clickLove.
        if (requestCode == 4096) {
            AppExtensionsKt.runIfLoggedIn(() -> {
                clickLove();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * On success sets the flag, adds one to the count and repaints. A login demand and a failure
     * are handled as in cancelCollect.
     */
    private final void saveCollect() {
        CollectApi.addCollect(this.mObjectId, this.mObjectType, new CollectApi.CollectCallback() {
            @Override
            public void onSuccess() {
                DetailTitleView.this.isCollect = true;
                ToastHelper.INSTANCE.show("收藏成功");
                DetailTitleView.this.collectCount = DetailTitleView.this.collectCount + 1;
                loveState();
            }

            @Override
            public void onLoginRequired() {
                Context context = DetailTitleView.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                AppExtensionsKt.startLoginForResult(context, Integer.valueOf(4096), DetailTitleView.this, () -> {
                    clickLove();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void failure() {
                ToastHelper.INSTANCE.show("收藏失败");
            }

            @Override
            public void onCountLoaded(CollectCount count) {
            }
        });
    }

    /**
     * Which request is sent depends on isCollect at tap time.
     */
    private final void clickLove() {
        if (this.isCollect) {
            cancelCollect();
        } else {
            saveCollect();
        }
    }

    /**
     * Each alpha update from the title bar sets isScroll (alpha 0 gives the light palette, 0.5 the
     * dark one), repaints the button, then passes the alpha on to the caller. statusBarSupport is
     * then applied to love_ll.
     */
    public final void attachScrollView(@NotNull NestScrollView nestScrollView, @NotNull ImmersionBar immersionBar, @NotNull Function1<? super Float, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(nestScrollView, "scrollView");
        Intrinsics.checkParameterIsNotNull(immersionBar, "immersion");
        Intrinsics.checkParameterIsNotNull(function1, "alphaChange");
        ((TitleBar) findCachedView(R.id.titleBar)).attachScrollView(nestScrollView, alpha -> {
            this.isScroll = alpha > 0;
            loveState();
            function1.invoke(alpha);
            return Unit.INSTANCE;
        });
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.love_ll);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "love_ll");
        AppExtensionsKt.statusBarSupport(constraintLayout);
    }

    /**
     * Shows the white share icon on the right of the bar, with onClick wrapped as its click
     * callback.
     */
    public final void showRightClick(@NotNull Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "onClick");
        ((TitleBar) findCachedView(R.id.titleBar)).showRight(R.drawable.icon_white_share, new ShareCallbackWrapper(function0));
    }

    /**
     * Call before any favourite tap, since the object id and type are set here. The activity is
     * stored before bindData so that the asynchronous repaint can check it.
     */
    public final void setData(@NotNull String title, @NotNull String id, @NotNull String type, @NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        bindData(title, id, type);
    }

    @Deprecated(message = "不能使用")
    private final void bindData(String title, String id, String type) {
        TextView centerTxt = ((TitleBar) findCachedView(R.id.titleBar)).getCenterTxt();
        if (centerTxt != null) {
            centerTxt.setText(title);
        }
        this.mObjectId = id;
        this.mObjectType = type;
        // Only the count callback matters for the starting state; the other outcomes do nothing
        // here.
        CollectApi.getCollectCount(id, type, new CollectApi.CollectCallback() {
            @Override
            public void onCountLoaded(@Nullable CollectCount count) {
                // A nonzero is_collect marks the item as collected, and a missing count is shown
                // as 0.
                DetailTitleView.this.isCollect = count == null || count.is_collect() != 0;
                Integer countValue = count != null ? count.getCount() : null;
                DetailTitleView.this.collectCount = countValue != null ? countValue : 0;
                loveState();
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onLoginRequired() {
            }

            @Override
            public void failure() {
            }
        });
    }

    /**
     * Creates the map on first use and remembers each id's findViewById result. A null result
     * reads back as a miss, so absent ids are searched again each time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Later lookups search the hierarchy again; nothing happens if no lookup has created the map
     * yet.
     */
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
