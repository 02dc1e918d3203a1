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
 * Click action that opens MemberPrivilegeActivity for one card.
 */
public final class BenefitDetailsClick extends j0_2 implements a {
    public final View $view;

    public final BaseViewHolder $holder;

    public final int $position;

    public BenefitDetailsClick(View view, BaseViewHolder baseViewHolder, int i) {
        super(0);
        $view = view;
        $holder = baseViewHolder;
        $position = i;
    }

    public final void doInvoke() {
        Context context = $view.getContext();
        // The position is captured when the card is bound and passed as
        // SELECTED_MEMBER_PRIVILEGE_POS.
        IntentLauncher.startActivity(context, MemberPrivilegeActivity.class, new f0_2[]{z0_2.a("SELECTED_MEMBER_PRIVILEGE_POS", $position)}, 0, 8, null);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return t1_2.a;
    }
}
