/*
 * A membership card view that inflates its layout, sets up a horizontal benefit list, and fills
 * the card from a MemberCenterResponse. The constructor wires the scrollbar to the list's scroll
 * progress and attaches throttled click actions: the pay button opens SuperPrivilegeActivity, the
 * common background runs the card-switch callback, and the super background does nothing. setData
 * chooses between the benefit list and playLayout by the VIP flag, builds a new adapter, and fills
 * the titles, price, benefit count and background images. Every view lookup goes through
 * findCachedView, which keeps findViewById results in a HashMap until clearCache empties it.
 */
package com.norlebex.greenway.member.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.member.SuperPrivilegeActivity;
import com.norlebex.greenway.network.model.Benefit;
import com.norlebex.greenway.network.model.MemberCenterResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.comment.PrivilegeAdapter2;
import com.norlebex.greenway.member.adapter.IPrivilege;

import app.recycler.LoopAdapter;

import app.util3.DrawableUtils;

/**
 * 超级vip会员卡片
 */
public final class SuperMemberView extends FrameLayout {


    /**
     * Keeps the response most recently passed to setData.
     */
    private MemberCenterResponse data;
    /**
     * Read when the common background is clicked, not when the click is attached, so setCardSwitch
     * works before or after construction; while null, those clicks do nothing.
     */
    private Function0<Unit> cardSwitch;
    /**
     * Created lazily by the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Inflation attaches the layout to this view and must come first, because each findCachedView
     * call below searches this view's children.
     */
    public SuperMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_super_member_card_view, this, true);
        RecyclerView rv = (RecyclerView) findCachedView(R.id.recyclerView);
        // Horizontal orientation without reversed layout.
        RecyclerViewConfigKt.configRecyclerView(rv, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, DrawableUtils.dpToPxInt(2)));
        // Each scroll progress value from the list is passed straight to the scrollbar.
        RecyclerViewConfigKt.horizontalScrollChange((RecyclerView) findCachedView(R.id.recyclerView), progress -> {
            ((PrivilegeScrollbar) findCachedView(R.id.scrollbar)).setProgress(progress);
            return Unit.INSTANCE;
        });
        TextView pay = (TextView) findCachedView(R.id.pay);
        // Opens the activity with an empty extras array, unlike item clicks in setData, which pass
        // a VIP flag and an id.
        AppExtensionsKt.setThrottledClick(pay, new OpenPrivilegeAction(context));
        AsyncImageView commonBackground = (AsyncImageView) findCachedView(R.id.commonBackground);
        AppExtensionsKt.setThrottledClick(commonBackground, new CardSwitchCallback());
        AsyncImageView superBackground = (AsyncImageView) findCachedView(R.id.superBackground);
        AppExtensionsKt.setThrottledClick(superBackground, NoOpAction.INSTANCE);
    }

    /**
     * Holds the context it was built with and launches the same activity on each invoke.
     */
    private static final class OpenPrivilegeAction implements Function0<Unit> {

        private final Context context;

        private void openPrivilege() {
                IntentLauncher.startActivity(context, SuperPrivilegeActivity.class, new Pair[0], 0, 8, null);
        }

        @Override
        public Unit invoke() {
            openPrivilege();
            return Unit.INSTANCE;
        }

        public OpenPrivilegeAction(Context context) {
            this.context = context;
        }
    }

   /**
    * Has no state, so the single INSTANCE is shared.
    */
   private static final class NoOpAction implements Function0<Unit> {

       public static final NoOpAction INSTANCE = new NoOpAction();

       private void doNothing() {
       }

       @Override
       public Unit invoke() {
           doNothing();
           return Unit.INSTANCE;
       }

       private NoOpAction() {
       }
   }

    /**
     * As an inner class it reads the outer cardSwitch field on each click. Copying it to a local
     * keeps the null check and the call on the same reference.
     */
    private final class CardSwitchCallback implements Function0<Unit> {

            private void invokeCardSwitch() {
                Function0<Unit> callback = cardSwitch;
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public Unit invoke() {
                invokeCardSwitch();
              return Unit.INSTANCE;
            }

        CardSwitchCallback() {
        }
    }

    /**
     * Passing null turns common-background clicks into no-ops.
     */
    public final void setCardSwitch(Function0<Unit> cardSwitch) {
        this.cardSwitch = cardSwitch;
    }


    @SuppressLint("SetTextI18n")
    public final void setData(MemberCenterResponse memberCenterResponse) {
        this.data = memberCenterResponse;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // The benefit list and playLayout take opposite states, so
        // exactly one of them shows.
        recyclerView.setVisibility(memberCenterResponse.getVipMember() ? View.VISIBLE : View.GONE);
        ConstraintLayout playLayout = (ConstraintLayout) findCachedView(R.id.playLayout);
        playLayout.setVisibility(memberCenterResponse.getVipMember() ? View.GONE : View.VISIBLE);
        PrivilegeScrollbar scrollbar = (PrivilegeScrollbar) findCachedView(R.id.scrollbar);
        List<Benefit> vipBenefits =  memberCenterResponse.getVipBenefits();
        // The scrollbar shows only for a VIP with more than four benefits: five benefits with VIP
        // shows it, while four benefits, or any count without VIP, hides it.
        scrollbar.setVisibility((vipBenefits != null ? vipBenefits.size() : 0) > 4 && memberCenterResponse.getVipMember() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        // Each call replaces the previous adapter. The click lambda captures this response, so it
        // passes the VIP flag and the clicked item's id from the data bound at that time.
        LoopAdapter<IPrivilege> loopAdapter = new PrivilegeAdapter2(R.color.color_CCDAB479, item -> {
            Context context = getContext();
            IntentLauncher.startActivity(context, SuperPrivilegeActivity.class, new Pair[]{TuplesKt.to("IS_VIP", Boolean.valueOf(memberCenterResponse.getVipMember())), TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_ID", item.getId())}, 0, 8, null);
            return Unit.INSTANCE;
        });
        loopAdapter.setItems(memberCenterResponse.getVipBenefits());
        recyclerView2.setAdapter(loopAdapter);
        TextView commonTitle = (TextView) findCachedView(R.id.commonTitle);
        commonTitle.setText(memberCenterResponse.getMemberGradeName());
        TextView superTitle = (TextView) findCachedView(R.id.superTitle);
        superTitle.setText(memberCenterResponse.getVipMemberGradeName());
        TextView payMoney = (TextView) findCachedView(R.id.payMoney);
        payMoney.setText(memberCenterResponse.getPrice());
        TextView superPrivilege = (TextView) findCachedView(R.id.superPrivilege);
        // With three benefits the text is 开通享3项独家特权, and with a null list the count is 0.
        StringBuilder sb = new StringBuilder();
        sb.append("开通享");
        List<Benefit> vipBenefits2 = memberCenterResponse.getVipBenefits();
        sb.append(vipBenefits2 != null ? vipBenefits2.size() : 0);
        sb.append("项独家特权");
        superPrivilege.setText(sb.toString());
        ((AsyncImageView) findCachedView(R.id.commonBackground)).setUrl(memberCenterResponse.getMemberGradeImg());
        ((AsyncImageView) findCachedView(R.id.superBackground)).setUrl(memberCenterResponse.getVipMemberGradeImg());
    }

    /**
     * When an id is not found, null is stored, but a null get looks again, so a view added later
     * is still found.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * After clearing, each lookup calls findViewById again; the map itself is kept.
     */
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Delegates with no attributes and a default style of 0.
     */
    public SuperMemberView(Context context) {
        this(context, null, 0);
    }

    /**
     * Delegates with a default style of 0.
     */
    public SuperMemberView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

}
