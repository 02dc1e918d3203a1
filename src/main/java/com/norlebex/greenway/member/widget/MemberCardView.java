package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.network.model.MemberCenterResponse;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import com.norlebex.greenway.R;

@Metadata(bv = {1, 0, 3}, d1 = {
        "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\r"}, d2 = {
        "Lcom/norlebex/greenway/member/widget/MemberCardView;",
        "Landroid/widget/FrameLayout;",
        "mContext",
        "Landroid/content/Context;",
        "attrs",
        "Landroid/util/AttributeSet;",
        "defStyleAttr",
        "",
        "(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "setData",
        "",
        "data",
        "Lcom/norlebex/greenway/network/model/MemberCenterResponse;",
        "app_officialRelease"},
        k = 1, mv = {1, 1, 16})
public final class MemberCardView extends FrameLayout {
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 resets defStyleAttr to 0.
    public MemberCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setData(@NotNull MemberCenterResponse data) {
        View commonView = this._$_findCachedViewById(R.id.commonMemberView);
        commonView.setVisibility(!data.getVipMember() ? View.VISIBLE : View.GONE);
        View superView = this._$_findCachedViewById(R.id.superMemberView);
        superView.setVisibility(!data.getVipMember() ? View.GONE : View.VISIBLE);
        ((CommonMemberView) this._$_findCachedViewById(R.id.commonMemberView)).setData(data);
        ((SuperMemberView) this._$_findCachedViewById(R.id.superMemberView)).setData(data);
    }

    @JvmOverloads
    public MemberCardView(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        LayoutInflater.from(mContext).inflate(com.norlebex.greenway.R.layout.view_member_card_view, this, true);
        final class ShowSuperCard extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.showSuperCard();
                return Unit.INSTANCE;
            }

            public final void showSuperCard() {
                View superView = MemberCardView.this._$_findCachedViewById(R.id.superMemberView);
                superView.setVisibility(View.VISIBLE);
                View commonView = MemberCardView.this._$_findCachedViewById(R.id.commonMemberView);
                commonView.setVisibility(View.GONE);
            }

            public ShowSuperCard() {
                super(0);
            }
        }
        ((CommonMemberView) this._$_findCachedViewById(R.id.commonMemberView)).setCardSwitch(new ShowSuperCard());
        final class ShowCommonCard extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.showCommonCard();
                return Unit.INSTANCE;
            }

            public final void showCommonCard() {
                View commonView = MemberCardView.this._$_findCachedViewById(R.id.commonMemberView);
                commonView.setVisibility(View.VISIBLE);
                View superView = MemberCardView.this._$_findCachedViewById(R.id.superMemberView);
                superView.setVisibility(View.GONE);
            }

            public ShowCommonCard() {
                super(0);
            }
        }
        ((SuperMemberView) this._$_findCachedViewById(R.id.superMemberView)).setCardSwitch(new ShowCommonCard());
    }

    @JvmOverloads
    public MemberCardView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public MemberCardView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }
}
