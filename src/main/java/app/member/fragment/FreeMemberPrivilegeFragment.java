/*
 * Shows one member grade's privileges: the grade's images and name, a count of unlocked benefits,
 * one tab per benefit, and the selected benefit's remark rendered as HTML in a WebView.
 * Companion.newInstance stores the response and an optional privilege id in the arguments bundle,
 * and two lazy suppliers read them back on first use. onViewCreated runs initView and then
 * initData for the first view only, and keeps that view in rootView for reuse. Tab clicks and the
 * posted runnable both end in setWebData. Every view lookup goes through an id cache that is
 * emptied in onDestroyView.
 */
package app.member.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlebex.greenway.R;

import app.util3.HtmlWrapper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.norlebex.greenway.member.widget.SimpleTabLayout;
import com.norlebex.greenway.network.model.BenefitDetail;
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.ShadowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 免费版会员特权详情fragment
 */
public final class FreeMemberPrivilegeFragment extends Fragment {
    /**
     * Property references for the two lazily delegated properties, data and then privilegeId.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FreeMemberPrivilegeFragment.class), "data", "getData()Lcom/norlebex/greenway/network/model/CommonMemberDetailsResponse;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FreeMemberPrivilegeFragment.class), "privilegeId", "getPrivilegeId()Ljava/lang/String;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Set on the first onViewCreated. While it is non-null, onCreateView returns it instead of
     * inflating, and onViewCreated skips initialisation.
     */
    public View rootView;
    /**
     * Maps a view id to the view found for it. The map is created on the first lookup and emptied
     * in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Each lazy keeps the value read from the arguments bundle on first use, null included.
     */
    public final Lazy dataDelegate;
    public final Lazy privilegeIdDelegate;

    public FreeMemberPrivilegeFragment() {
        // The suppliers run only on the first get, so the arguments must be set before getData or
        // getPrivilegeId is first called. Later changes to the bundle are never seen.
        this.dataDelegate = LazyKt.lazy(new DataSupplier());
        this.privilegeIdDelegate = LazyKt.lazy(new PrivilegeIdSupplier());
    }

    private final CommonMemberDetailsResponse getData() {
        return (CommonMemberDetailsResponse) this.dataDelegate.getValue();
    }

    private final String getPrivilegeId() {
        return (String) this.privilegeIdDelegate.getValue();
    }

    @SuppressLint({"SetTextI18n"})
    public final void initData() {
        // If the response is null, every view keeps its layout state.
        CommonMemberDetailsResponse data = getData();
        if (data != null) {
            ((AsyncImageView) _$_findCachedViewById(R.id.bgImageView)).setUrl(data.getIcon());
            TextView textView = (TextView) _$_findCachedViewById(R.id.memberLevelTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "memberLevelTitle");
            textView.setText(data.getMemberGradeName());
            TextView privilegeSizeView = (TextView) _$_findCachedViewById(R.id.privilegeSize);
            Intrinsics.checkExpressionValueIsNotNull(privilegeSizeView, "privilegeSize");
            // The label is built from a fixed leading character, the unlocked count, a fixed unit
            // character, the grade name and a fixed suffix.
            StringBuilder append = new StringBuilder().append('\u4eab');
            Iterable<BenefitDetail> benefits = data.getBenefits();
            // Counts the benefits whose isLock() is false. Five benefits with two locked give 3,
            // and a null list gives 0.
            int unlockedCount = 0;
            if (benefits != null) {
                Collection destination = new ArrayList();
                for (Object element : benefits) {
                    if ( !((BenefitDetail) element).isLock()) {
                        destination.add(element);
                    }
                }
                unlockedCount = ((List) destination).size();
            }
            privilegeSizeView.setText(append.append(unlockedCount).append('\u9879').append(data.getMemberGradeName()).append("\u7279\u6743").toString());
            AsyncImageView levelIconView = (AsyncImageView) _$_findCachedViewById(R.id.levelIcon);
            // The level icon gets a circle crop before its URL is set.
            CircleCrop scaleType = new CircleCrop();
            levelIconView.setScaleType(scaleType);
            ((AsyncImageView) _$_findCachedViewById(R.id.levelIcon)).setUrl(data.getMemberIcon());
            SimpleTabLayout simpleTabLayout = (SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout);
            List<BenefitDetail> tabBenefits = data.getBenefits();
            // The count above tolerates a null benefit list, but here a null list throws
            // NullPointerException, after the header views are already filled.
            if (tabBenefits == null) {
                Intrinsics.throwNpe();
            }
            simpleTabLayout.setData(tabBenefits);
            CharSequence privilegeId = getPrivilegeId();
            // A null id and an empty id are both treated as no selection.
            boolean noPrivilegeId = privilegeId == null || privilegeId.length() == 0;
            if (noPrivilegeId) {
                // With no id, the first benefit's remark is loaded and the tab selection is left
                // unchanged. An empty or null list loads nothing.
                List<BenefitDetail> firstBenefits = data.getBenefits();
                if (firstBenefits != null) {
                    BenefitDetail benefitDetail = (BenefitDetail) CollectionsKt.firstOrNull(firstBenefits);
                    if (benefitDetail != null) {
                        setWebData(benefitDetail.getRemark());
                        return;
                    }
                    return;
                }
                return;
            }
            Iterable<BenefitDetail> allBenefits = data.getBenefits();
            if (allBenefits != null) {
                // Finds the first benefit whose id equals the privilege id. If none matches, no
                // tab is selected and nothing is loaded.
                int index = 0;

                for (BenefitDetail benefit : allBenefits) {
                    int nextIndex = index + 1;
                    // Guards the int index against overflow past Integer.MAX_VALUE elements.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    BenefitDetail detail = benefit;
                    if (Intrinsics.areEqual(detail.getId(), this.getPrivilegeId())) {
                        SimpleTabLayout tabLayout = (SimpleTabLayout) this._$_findCachedViewById(R.id.tabLayout);
                        // Posted to the tab layout's message queue, so the tab selection and page
                        // load run after initData returns, and therefore after setData has been
                        // called.
                        tabLayout.post(new notNullWeb(index, detail, this));
                        return;
                    }

                    index = nextIndex;
                }
            }
        }

    }

    /**
     * Static bridges that let nested classes call the private getData and setWebData.
     */
    public static final CommonMemberDetailsResponse access$getData(FreeMemberPrivilegeFragment $this) {
        return $this.getData();
    }

    public static final void access$setWebData(FreeMemberPrivilegeFragment $this, String content) {
        $this.setWebData(content);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflates without attaching to the container. Because onDestroyView does not reset
        // rootView, a later call returns that same view instead of a new one.
        return this.rootView == null ? inflater.inflate(com.norlebex.greenway.R.layout.fragment_free_member_privilege, container, false)
                : this.rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // rootView is set here and never reset, so initView and initData run once per fragment
        // instance, and a reused view keeps the state they gave it.
        if (this.rootView == null) {
            this.rootView = view;
            this.initView();
            this.initData();
        }

    }

    public final void initView() {
        View currentLevel = (ShadowLayout)this._$_findCachedViewById(R.id.currentLevel);
        Intrinsics.checkExpressionValueIsNotNull(currentLevel, "currentLevel");
        // The current-level block is hidden when the privilege id is null or empty and shown
        // otherwise. This first read of the id makes the lazy fetch it from the arguments.
        CharSequence privilegeId = this.getPrivilegeId();
        boolean isEmpty = false;
        if (privilegeId != null && privilegeId.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        int visibility;
        if (isEmpty) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        currentLevel.setVisibility(visibility);
        ((SimpleTabLayout)this._$_findCachedViewById(R.id.tabLayout)).setOnTabClick(new TabClickListener());
    }

    private final void setWebData(String content) {
        WebView webView = (WebView)this._$_findCachedViewById(R.id.webView);
        // HtmlWrapper turns the remark into the page that is loaded. A null base URL makes the
        // WebView load it as about:blank.
        String html = HtmlWrapper.INSTANCE.wrapHtml(content);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public View _$_findCachedViewById(int id) {
        // Looks up by boxed id. On a miss it calls findViewById on getView(), so it returns null
        // before onCreateView has returned or after the view is gone.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but a stored null counts as a miss and is looked up
            // again next time.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache. rootView is kept, so the next onCreateView hands back the same
        // view.
        this._$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public static FreeMemberPrivilegeFragment newInstance$default(Companion companion, CommonMemberDetailsResponse data, String privilegeId, int mask, Object marker) {
            // Bit 2 of mask marks privilegeId as omitted and puts an empty id in its place. Mask 2
            // calls newInstance(data, ""), while mask 0 passes privilegeId through.
            return companion.newInstance(data, (mask & 2) != 0 ? "" : privilegeId);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final FreeMemberPrivilegeFragment newInstance(@NotNull CommonMemberDetailsResponse data, @NotNull String privilegeId) {
            // Both arguments must be non-null, and these checks throw before any fragment is
            // built.
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(privilegeId, "privilegeId");
            FreeMemberPrivilegeFragment fragment = new FreeMemberPrivilegeFragment();
            Bundle bundle = new Bundle();
            // These literal keys must match the ones DataSupplier and PrivilegeIdSupplier read.
            // PrivilegeArgs holds the same two values.
            bundle.putSerializable("PRIVILEGE_DATA", data);
            bundle.putString("PRIVILEGE_ID", privilegeId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    final class TabClickListener extends Lambda implements Function1 {
        /**
         * row is the clicked tab's index into the benefit list. A null list throws
         * NullPointerException, and an out-of-range row makes get throw IndexOutOfBoundsException.
         */
        public final void onTabClick(int row) {
            CommonMemberDetailsResponse data = access$getData(FreeMemberPrivilegeFragment.this);
            if (data != null) {
                List<BenefitDetail> benefits = data.getBenefits();
                if (benefits == null) {
                    Intrinsics.throwNpe();
                }
                BenefitDetail benefit = (BenefitDetail)benefits.get(row);
                access$setWebData(FreeMemberPrivilegeFragment.this, benefit.getRemark());
            }

        }

        @Override
        public Object invoke(Object value) {
            // Unboxes the Number passed by the tab layout, and returns Unit as Function1 requires.
            this.onTabClick(((Number)value).intValue());
            return Unit.INSTANCE;
        }

        TabClickListener() {
            // Arity 1, matching Function1.
            super(1);
        }
    }

    public final class DataSupplier extends Lambda<CommonMemberDetailsResponse> implements Function0<CommonMemberDetailsResponse> {
        @Override
        @Nullable
        public final CommonMemberDetailsResponse invoke() {
            // Runs once, through dataDelegate. Returns null when there are no arguments or when
            // the stored value is missing or of another type.
            Bundle arguments = getArguments();
            CommonMemberDetailsResponse result;
            if (arguments != null) {
                Serializable serializable = arguments.getSerializable("PRIVILEGE_DATA");
                if (serializable instanceof CommonMemberDetailsResponse) {
                    result = (CommonMemberDetailsResponse)serializable;
                    return result;
                }
            }

            result = null;
            return result;
        }

        public DataSupplier() {
            super(0);
        }
    }

    public final class PrivilegeIdSupplier extends Lambda<String> implements Function0<String> {
        @Override
        @Nullable
        public final String invoke() {
            // Returns null when there are no arguments or no PRIVILEGE_ID entry; newInstance
            // stores that entry on every call.
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("PRIVILEGE_ID") : null;
        }

        public PrivilegeIdSupplier() {
            super(0);
        }
    }

    public static final class notNullWeb implements Runnable {
        public final int position;
        public final BenefitDetail detail;
        public final FreeMemberPrivilegeFragment fragment;

        @Override
        public final void run() {
            // Selects the matched tab and loads its remark. position is the benefit's index as
            // counted in initData.
            SimpleTabLayout tabLayout = (SimpleTabLayout)this.fragment._$_findCachedViewById(R.id.tabLayout);
            tabLayout.setPosition(this.position);
            FreeMemberPrivilegeFragment.access$setWebData(this.fragment, this.detail.getRemark());
        }

        public notNullWeb(int position, BenefitDetail notNullBenefit, FreeMemberPrivilegeFragment fragment) {
            this.position = position;
            this.detail = notNullBenefit;
            this.fragment = fragment;
        }
    }
}
