/*
 * Click action for the benefit-details button of a paying-member card: it opens
 * MemberPrivilegeActivity with the card's adapter position as the selected privilege position.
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

public final class BenefitDetailsClick extends Lambda implements Function0 {
    public final View $view;

    public final BaseViewHolder $holder;

    public final int $position;

    public BenefitDetailsClick(View view, BaseViewHolder baseViewHolder, int i) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        $view = view;
        $holder = baseViewHolder;
        $position = i;
    }

    public final void doInvoke() {
        Context context = $view.getContext();
        // The position is passed under the key SELECTED_MEMBER_PRIVILEGE_POS; $view only supplies
        // the Context for the launch.
        IntentLauncher.startActivity(context, MemberPrivilegeActivity.class, new Pair[]{TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_POS", $position)}, 0, 8, null);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}
