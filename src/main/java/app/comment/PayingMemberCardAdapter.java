/*
 * Looping card adapter for paying-member offers: each card shows a background image, title and
 * subtitle flag, and wires two buttons that both open MemberPrivilegeActivity at the card's
 * position.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import app.nav.AppExtensionsKt;
import app.recycler.LoopAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

public final class PayingMemberCardAdapter extends LoopAdapter<SuperMemberInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_paying_member_card_view;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, SuperMemberInfo item) {
        if (item == null) {
            return;
        }

        ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getSuperMemberBackground());
        ((TextView) holder.findViewById(R.id.cardTitle)).setText(item.getSuperMemberTitle());
        ((TextView) holder.findViewById(R.id.cardFlag)).setText(item.getSuperMemberSubTitle());

        final View benefitDetails = holder.findViewById(R.id.benefitDetails);
        // A new click action is built on every bind, so the position it carries is the one of the
        // current binding.
        AppExtensionsKt.setThrottledClick(benefitDetails, new BenefitDetailsClick(benefitDetails, holder, position));

        final View buyVip = holder.findViewById(R.id.buyVip);
        // The buy button is GONE for items whose isSuperMember is true and VISIBLE otherwise.
        buyVip.setVisibility(item.isSuperMember() ? View.GONE : View.VISIBLE);
        AppExtensionsKt.setThrottledClick(buyVip, new BuyVipClick(buyVip, item, holder, position));
    }
}
