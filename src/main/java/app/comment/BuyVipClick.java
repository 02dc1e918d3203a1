package app.comment;

import android.content.Context;
import android.view.View;

import app.nav.IntentLauncher;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.member.MemberPrivilegeActivity;

import cv.a;

import app.util2.j0_2;

import hu.f0_2;
import hu.t1_2;
import hu.z0_2;

/**
 * Click action for the buy button on a member card.
 */
public final class BuyVipClick extends j0_2 implements a {
    public final View $view;

    public final SuperMemberInfo $item;

    public final BaseViewHolder $holder;

    public final int $position;

    public BuyVipClick(View view, SuperMemberInfo superMemberInfo, BaseViewHolder baseViewHolder, int i) {
        super(0);
        $view = view;
        $item = superMemberInfo;
        $holder = baseViewHolder;
        $position = i;
    }

    public final void doInvoke() {
        Context context = $view.getContext();
        // Same screen and same extra as BenefitDetailsClick; the target depends only on the bound
        // position.
        IntentLauncher.startActivity(context, MemberPrivilegeActivity.class, new f0_2[]{z0_2.a("SELECTED_MEMBER_PRIVILEGE_POS", $position)}, 0, 8, null);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return t1_2.a;
    }
}
