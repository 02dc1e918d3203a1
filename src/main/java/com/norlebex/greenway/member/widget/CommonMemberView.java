/*
 * Shows a member card with a common grade part, a VIP ("super") part and a sideways scrolling
 * privilege list tied to a PrivilegeScrollbar. The constructor inflates the layout and wires the
 * list, the scrollbar and both background taps once. setData then fills texts, images, the
 * adapter, visibility and vertical shift from a MemberCenterResponse and can be called again. A
 * tap on the common background opens MemberDetailActivity, and a tap on the super background runs
 * the cardSwitch callback. Child views are fetched through _$_findCachedViewById, which fills
 * _$_findViewCache as ids are first used.
 */
package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.member.MemberDetailActivity;
import com.norlebex.greenway.member.MemberPrivilegeActivity;
import com.norlebex.greenway.network.model.Benefit;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import app.comment.PrivilegeAdapter2;
import com.norlebex.greenway.member.adapter.IPrivilege;

import app.recycler.LoopAdapter;

import app.util3.DrawableUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.TuplesKt;

import java.util.HashMap;
import java.util.List;

public final class CommonMemberView extends android.widget.FrameLayout {
    /**
     * Read at tap time, not at construction, so a callback set later still takes effect; while it
     * is null, tapping the super background does nothing.
     */
    public kotlin.jvm.functions.Function0<Unit> cardSwitch;
    public java.util.HashMap _$_findViewCache;

    public CommonMemberView(android.content.Context mContext) {
        this(mContext, null, 0);
    }

    public CommonMemberView(android.content.Context mContext, android.util.AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public CommonMemberView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        LayoutInflater.from(mContext).inflate(R.layout.view_common_member_card_view, this, true);
        // This lookup has to follow the inflate above, since the id only exists once the layout is
        // attached.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // The privileges scroll sideways.
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Only the last of the four values is nonzero: 2 dp converted to pixels.
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, DrawableUtils.dpToPxInt(2)));
        // The scrollbar follows the horizontal scroll progress of the privilege list
        RecyclerViewConfigKt.horizontalScrollChange(recyclerView, progress -> {
            ((PrivilegeScrollbar) _$_findCachedViewById(R.id.scrollbar)).setProgress(((Number) progress).floatValue());
            return Unit.INSTANCE;
        });
        AsyncImageView commonBackground = (AsyncImageView) _$_findCachedViewById(R.id.commonBackground);
        AppExtensionsKt.onClick(commonBackground, () -> {
            // An empty Pair array means the detail screen gets no extras from this card.
            IntentLauncher.startActivity(getContext(), MemberDetailActivity.class, new Pair[0], 0, 8, null);
            return Unit.INSTANCE;
        });
        AsyncImageView superBackground = (AsyncImageView) _$_findCachedViewById(R.id.superBackground);
        AppExtensionsKt.onClick(superBackground, () -> {
            // Copying the field to a local makes the null check and the call use the same
            // reference.
            kotlin.jvm.functions.Function0<Unit> listener = cardSwitch;
            if (listener != null) {
                listener.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    public final void setCardSwitch(kotlin.jvm.functions.Function0<Unit> cardSwitch) {
        this.cardSwitch = cardSwitch;
    }

    /**
     * Each call replaces the adapter with a new PrivilegeAdapter2 and recomputes visibility and
     * translation. Nothing carries over from an earlier call except the scroll position the
     * RecyclerView itself keeps. Example: five benefits show the scrollbar; four, or a null list,
     * hide it.
     */
    @android.annotation.SuppressLint(value = {"SetTextI18n"})
    public final void setData(com.norlebex.greenway.network.model.MemberCenterResponse data) {
        PrivilegeScrollbar scrollbar = (PrivilegeScrollbar) _$_findCachedViewById(R.id.scrollbar);
        List<Benefit> benefits = data.getBenefits();
        // The scrollbar is only needed when more than four privileges are shown
        scrollbar.setVisibility((benefits != null ? benefits.size() : 0) > 4 ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // The tap handler captures this call's data. It passes the grade name under
        // SELECTED_MEMBER_GRADE_ID and the tapped privilege's id under
        // SELECTED_MEMBER_PRIVILEGE_ID.
        LoopAdapter<IPrivilege> adapter = new PrivilegeAdapter2(0, privilege -> {
            IntentLauncher.startActivity(getContext(), MemberPrivilegeActivity.class,
                    new Pair[]{TuplesKt.to("SELECTED_MEMBER_GRADE_ID", data.getMemberGradeName()),
                            TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_ID", privilege.getId())}, 0, 8, null);
            return Unit.INSTANCE;
        });
        adapter.setItems(data.getBenefits());
        recyclerView.setAdapter(adapter);
        TextView nonActivated = (TextView) _$_findCachedViewById(R.id.nonActivated);
        // Members without VIP see a fixed label here, and VIP members see empty text.
        nonActivated.setText(!data.getVipMember() ? "\u672a\u5f00\u901a" : "");
        TextView commonTitle = (TextView) _$_findCachedViewById(R.id.commonTitle);
        commonTitle.setText(data.getMemberGradeName());
        ((AsyncImageView) _$_findCachedViewById(R.id.commonBackground)).setUrl(data.getMemberGradeImg());
        TextView superTitle = (TextView) _$_findCachedViewById(R.id.superTitle);
        superTitle.setText(data.getVipMemberGradeName());
        TextView superPrivilege = (TextView) _$_findCachedViewById(R.id.superPrivilege);
        // The prefix depends on VIP status, and the count is the size of the VIP benefit list, or
        // 0 if that list is null. For example, three VIP benefits give the prefix, then "3", then
        // a fixed suffix.
        String prefix = data.getVipMember() ? "\u5df2\u4eab" : "\u5f00\u901a\u4eab";
        List<Benefit> vipBenefits = data.getVipBenefits();
        superPrivilege.setText(prefix + (vipBenefits != null ? vipBenefits.size() : 0) + "\u9879\u72ec\u5bb6\u7279\u6743");
        ((AsyncImageView) _$_findCachedViewById(R.id.superBackground)).setUrl(data.getVipMemberGradeImg());
        Group superGroup = (Group) _$_findCachedViewById(R.id.superGroup);
        // With INVISIBLE the group's views keep their space, unlike GONE; the layout request then
        // asks for a new pass after the change.
        superGroup.setVisibility(data.isVipDisable() ? View.INVISIBLE : View.VISIBLE);
        superGroup.requestLayout();
        // Translation is set on every call. A later call with VIP enabled resets it to zero.
        if (data.isVipDisable()) {
            // When VIP is disabled, the whole card shifts up by 44 dp converted to pixels.
            setTranslationY(-DrawableUtils.dp2px(44.0F));
        } else {
            setTranslationY(0.0F);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up a child view by id, caching the result
    public android.view.View _$_findCachedViewById(int viewId) {
        // The map is made on first use, so the constructor's lookups work even though the field
        // starts as null.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
