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

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import com.norlebex.greenway.R;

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
