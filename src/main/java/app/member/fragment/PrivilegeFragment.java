/*
 * Shows one membership tier from a response passed through the fragment arguments: its price,
 * background image, title, benefit count, a tab per benefit, and a buy button that opens checkout.
 * The first root view is kept and returned by every later onCreateView, so initView and initData
 * run only once for that fragment instance. Both the initial fill and tab clicks show a benefit's
 * HTML remark through setWebData. If the argument is missing or of another type, nothing is filled
 * in, and tab clicks do nothing.
 */
package app.member.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.util3.AppUtils;
import app.util3.HtmlWrapper;

import com.norlebex.greenway.R;
import com.norlebex.greenway.member.widget.SimpleTabLayout;
import com.norlebex.greenway.network.model.Benefit;
import com.norlebex.greenway.network.model.SuperMemberListResponse;
import com.norlebex.greenway.pay.CheckoutCounterActivity;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class PrivilegeFragment extends Fragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivilegeFragment.class), "data", "getData()Lcom/norlebex/greenway/network/model/SuperMemberListResponse;"))};
    public static final Companion Companion = new Companion();
    /**
     * Resolved once; it is null when there are no arguments or the stored value is not a
     * SuperMemberListResponse.
     */
    public final Lazy data$delegate = LazyKt.lazy(new Function0<SuperMemberListResponse>() {
        @Override
        public final SuperMemberListResponse invoke() {
            Bundle arguments = PrivilegeFragment.this.getArguments();
            Object serializable = arguments != null ? arguments.getSerializable(PrivilegeArgs2.DATA_KEY) : null;
            if (!(serializable instanceof SuperMemberListResponse)) {
                serializable = null;
            }
            return (SuperMemberListResponse) serializable;
        }
    });
    /**
     * Views by id, cleared in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Set on the first onViewCreated and never cleared, so the same hierarchy is handed back when
     * the view is recreated.
     */
    public View rootView;

    private final SuperMemberListResponse getData() {
        return (SuperMemberListResponse) this.data$delegate.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while no view exists. Ids that were not found are cached as null and looked up
     * again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is cleared. rootView stays, so later lookups search the reused root
        // through getView.
        _$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = this.rootView;
        // The inflated layout is returned only on the first call; after that the kept root is
        // reused.
        return view != null ? view : inflater.inflate(R.layout.fragment_privilege, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are kept across recreation, so they are set up only once
        if (this.rootView == null) {
            this.rootView = view;
            initView();
            initData();
        }
    }

    public final void initView() {
        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setOnTabClick(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer num) {
                invoke(num.intValue());
                return Unit.INSTANCE;
            }

            // The tab index selects from filterBenefits, the same list passed to the tab layout in
            // initData, so tab order and benefit order match.
            public final void invoke(int index) {
                SuperMemberListResponse data;
                data = PrivilegeFragment.this.getData();
                if (data != null) {
                    PrivilegeFragment.this.setWebData(data.getFilterBenefits().get(index).getRemark());
                }
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.buyVip);
        // Clicks are throttled so that a quick double tap does not start checkout twice.
        AppExtensionsKt.setThrottledClick(textView, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                PrivilegeFragment privilegeFragment = PrivilegeFragment.this;
                Pair[] pairArr = new Pair[2];
                SuperMemberListResponse data = privilegeFragment.getData();
                String id;
                // The order id falls back to an empty string when the data or its id is null.
                if (data == null || (id = data.getId()) == null) {
                    id = "";
                }
                pairArr[0] = TuplesKt.to("ORDER_ID", id);
                // Checkout receives the order id and a fixed ORDER_FORM value of 2.
                pairArr[1] = TuplesKt.to("ORDER_FORM", Integer.valueOf(2));
                FragmentActivity activity = privilegeFragment.getActivity();
                // Starts the checkout with the default value of the last argument
                IntentLauncher.startActivity(activity, CheckoutCounterActivity.class, pairArr, 0, 8, null);
                return Unit.INSTANCE;
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    public final void initData() {
        // Every field below is filled only when the argument data resolved.
        SuperMemberListResponse data = getData();
        if (data != null) {
            ((TextView) _$_findCachedViewById(R.id.memberPrice)).setText("\uffe5" + data.getPrice());
            ((AsyncImageView) _$_findCachedViewById(R.id.bgImageView)).setUrl(data.getBgImg());
            ((TextView) _$_findCachedViewById(R.id.memberLevelTitle)).setText(data.getName());
            ((TextView) _$_findCachedViewById(R.id.privilegeSize)).setText(AppUtils.getStringFormat(R.string.member_privilege_size, Integer.valueOf(data.getFilterBenefits().size()), data.getName()));
            ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setData(data.getFilterBenefits());
            // The first benefit's remark is shown at the start so the web view matches the first
            // tab. An empty list leaves the web view untouched.
            Benefit benefit = (Benefit) CollectionsKt.firstOrNull(data.getFilterBenefits());
            if (benefit != null) {
                setWebData(benefit.getRemark());
            }
            View buyLayout = _$_findCachedViewById(R.id.buyLayout);
            // The buy section is hidden for super members and shown for everyone else.
            buyLayout.setVisibility(data.isSuperMember() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Wraps the fragment in full HTML and loads it as UTF-8 text/html with no base URL.
     */
    private final void setWebData(String html) {
        ((WebView) _$_findCachedViewById(R.id.webView)).loadDataWithBaseURL(null, HtmlWrapper.INSTANCE.wrapHtml(html), "text/html", "utf-8", null);
    }

    public static final class Companion {
        public Companion() {
        }

        @NonNull
        public final PrivilegeFragment newInstance(@NonNull SuperMemberListResponse superMemberListResponse) {
            PrivilegeFragment privilegeFragment = new PrivilegeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(PrivilegeArgs2.DATA_KEY, superMemberListResponse);
            privilegeFragment.setArguments(bundle);
            return privilegeFragment;
        }
    }
}
