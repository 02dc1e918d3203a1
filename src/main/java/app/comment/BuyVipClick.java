/*
 * Click action for the buy-VIP button of a paying-member card; it opens MemberPrivilegeActivity
 * the same way BenefitDetailsClick does, carrying the card position.
 */
package app.comment;

import android.content.Context;
import android.view.View;

import app.nav.IntentLauncher;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.member.MemberPrivilegeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.TuplesKt;

public final class BuyVipClick extends Lambda implements Function0 {
    public final View $view;

    public final SuperMemberInfo $item;

    public final BaseViewHolder $holder;

    public final int $position;

    public BuyVipClick(View view, SuperMemberInfo superMemberInfo, BaseViewHolder baseViewHolder, int i) {
        // Arity 0 matches Function0; the card item and holder are held in fields next to the view
        // and position.
        super(0);
        $view = view;
        $item = superMemberInfo;
        $holder = baseViewHolder;
        $position = i;
    }

    public final void doInvoke() {
        Context context = $view.getContext();
        // Only $position goes into the launch, as SELECTED_MEMBER_PRIVILEGE_POS, so both card
        // buttons lead to the same screen state.
        IntentLauncher.startActivity(context, MemberPrivilegeActivity.class, new Pair[]{TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_POS", $position)}, 0, 8, null);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}
