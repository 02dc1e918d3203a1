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
import kotlin.Metadata;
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

@Metadata(bv = {1, 0, 3}, d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 \u00192\u00020\u0001:\u0001\u0019B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000b\u001a\u00020\fH\u0007J\u0006\u0010\r\u001a\u00020\fJ&\u0010\u000e\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\u001a\u0010\u0015\u001a\u00020\f2\u0006\u0010\u0016\u001a\u00020\n2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\u0010\u0010\u0017\u001a\u00020\f2\u0006\u0010\u0003\u001a\u00020\u0018H\u0002R\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a"}, d2 = {"Lcom/norlebex/greenway/member/fragment/PrivilegeFragment;", "Landroidx/fragment/app/Fragment;", "()V", "data", "Lcom/norlebex/greenway/network/model/SuperMemberListResponse;", "getData", "()Lcom/norlebex/greenway/network/model/SuperMemberListResponse;", "data$delegate", "Lkotlin/Lazy;", "rootView", "Landroid/view/View;", "initData", "", "initView", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "setWebData", "", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class PrivilegeFragment extends Fragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivilegeFragment.class), "data", "getData()Lcom/norlebex/greenway/network/model/SuperMemberListResponse;"))};
    public static final Companion Companion = new Companion();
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
    public HashMap viewCache;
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
        _$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = this.rootView;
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

            public final void invoke(int index) {
                SuperMemberListResponse data;
                data = PrivilegeFragment.this.getData();
                if (data != null) {
                    PrivilegeFragment.this.setWebData(data.getFilterBenefits().get(index).getRemark());
                }
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.buyVip);
        AppExtensionsKt.setThrottledClick(textView, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                PrivilegeFragment privilegeFragment = PrivilegeFragment.this;
                Pair[] pairArr = new Pair[2];
                SuperMemberListResponse data = privilegeFragment.getData();
                String id;
                if (data == null || (id = data.getId()) == null) {
                    id = "";
                }
                pairArr[0] = TuplesKt.to("ORDER_ID", id);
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
        SuperMemberListResponse data = getData();
        if (data != null) {
            ((TextView) _$_findCachedViewById(R.id.memberPrice)).setText("\uffe5" + data.getPrice());
            ((AsyncImageView) _$_findCachedViewById(R.id.bgImageView)).setUrl(data.getBgImg());
            ((TextView) _$_findCachedViewById(R.id.memberLevelTitle)).setText(data.getName());
            ((TextView) _$_findCachedViewById(R.id.privilegeSize)).setText(AppUtils.getStringFormat(R.string.member_privilege_size, Integer.valueOf(data.getFilterBenefits().size()), data.getName()));
            ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setData(data.getFilterBenefits());
            Benefit benefit = (Benefit) CollectionsKt.firstOrNull(data.getFilterBenefits());
            if (benefit != null) {
                setWebData(benefit.getRemark());
            }
            View buyLayout = _$_findCachedViewById(R.id.buyLayout);
            buyLayout.setVisibility(data.isSuperMember() ? View.GONE : View.VISIBLE);
        }
    }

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
