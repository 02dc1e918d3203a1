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
import kotlin.Metadata;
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

@Metadata(bv = {1, 0, 3}, d1 = "\0p\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B%\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ9\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00182!\u0010\u0019\u001a\u001d\u0012\u0013\u0012\u00110\u001b\u00a2\u0006\f\b\u001c\u0012\b\b\u001d\u0012\u0004\b\b(\u001e\u0012\u0004\u0012\u00020\u00140\u001aJ\b\u0010\u001f\u001a\u00020\u0014H\u0002J\b\u0010 \u001a\u00020\u0014H\u0002J\u0006\u0010!\u001a\u00020\"J\b\u0010#\u001a\u00020\u0014H\u0002J\b\u0010$\u001a\u00020\u0014H\u0002J\"\u0010%\u001a\u00020\u00142\u0006\u0010&\u001a\u00020\b2\u0006\u0010'\u001a\u00020\b2\b\u0010(\u001a\u0004\u0018\u00010)H\u0016J\b\u0010*\u001a\u00020\u0014H\u0002J \u0010+\u001a\u00020\u00142\u0006\u0010,\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0012\u001a\u00020\fH\u0003J&\u0010+\u001a\u00020\u00142\u0006\u0010,\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0012\u001a\u00020\f2\u0006\u0010-\u001a\u00020\u0011J\u0014\u0010.\u001a\u00020\u00142\f\u0010/\u001a\b\u0012\u0004\u0012\u00020\u001400R\u000e\u0010\n\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00061", d2 = {"Lcom/norlebex/greenway/home/detail/widget/DetailTitleView;",
        "Landroid/widget/FrameLayout;", "Lcom/norlebex/greenway/base/OnActivityResultCallBack;", "context",
        "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "",
        "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "collectCount", "id", "", "isCollect", "",
        "isScroll", "mActivity", "Landroid/app/Activity;", "type", "attachScrollView", "", "scrollView",
        "Lcom/norlebex/greenway/widget/NestScrollView;", "immersion", "Lcom/gyf/immersionbar/ImmersionBar;", "alphaChange",
        "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name", "alpha", "cancelCollect", "clickLove", "getRightIv",
        "Landroidx/appcompat/widget/AppCompatImageView;", "initListener", "loveState", "onActivityResult",
        "requestCode", "resultCode", "data", "Landroid/content/Intent;", "saveCollect", "setData", "title", "activity",
        "showRightClick", "onClick", "Lkotlin/Function0;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class DetailTitleView extends FrameLayout implements OnActivityResultCallBack {
    public String mObjectId;
    public String mObjectType;
    public boolean isCollect;
    public boolean isScroll;
    public int collectCount;
    public Activity activity;
    public HashMap viewCache;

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
        return ((TitleBar) findCachedView(R.id.titleBar)).getRightIv();
    }

    private final void cancelCollect() {
        CollectApi.cancelCollect(this.mObjectId, this.mObjectType, new CollectApi.CollectCallback() {
            @Override
            public void onSuccess() {
                DetailTitleView.this.isCollect = false;
                ToastHelper.INSTANCE.show("取消收藏成功");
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

            @Override
            public void onCountLoaded(CollectCount count) {
            }
        });
    }

    @JvmOverloads
    public DetailTitleView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_detail_title, this, true);
        initListener();
    }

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
        if (requestCode == 4096) {
            AppExtensionsKt.runIfLoggedIn(() -> {
                clickLove();
                return Unit.INSTANCE;
            });
        }
    }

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

    private final void clickLove() {
        if (this.isCollect) {
            cancelCollect();
        } else {
            saveCollect();
        }
    }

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

    public final void showRightClick(@NotNull Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "onClick");
        ((TitleBar) findCachedView(R.id.titleBar)).showRight(R.drawable.icon_white_share, new ShareCallbackWrapper(function0));
    }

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
        CollectApi.getCollectCount(id, type, new CollectApi.CollectCallback() {
            @Override
            public void onCountLoaded(@Nullable CollectCount count) {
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

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
