/*
 * Collects a delivery address made of name, mobile number, region and street detail, and sends it
 * to the server. onCreate inflates the form, initView wires the region picker and the submit
 * button, and initVM then asks the server for the saved address to prefill the fields. The region
 * is kept apart from the text shown on screen, in selectedRegion, as comma-separated names, and
 * both the picker and the prefill write it. Submitting checks mobile, name and region for
 * emptiness, posts a getDrivingAddress and closes the screen only when the reply's ret is 0.
 * Static flags, reached through Companion, hold state that all instances share for the life of the
 * process.
 */
package com.norlebex.greenway.home.challenge;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.getDrivingAddress;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import app.config.ApiEndpoints;
import kotlin.Pair;
import kotlin.text.StringsKt;
import app.nav.IntentLauncher;

import app.dialog2.ToastHelper;

/**
 * A view-model activity typed to ListViewModel; providerVMClass names that class for the generic
 * base.
 */
public final class ChallengeCommitAddress extends com.norlebex.greenway.base.BaseViewModelActivity<com.norlebex.greenway.home.list.viewmodel.ListViewModel> {
    /**
     * Set by the city picker, or by the prefilled region, as "province,city,district". It stays
     * null until either sets it.
     */
    public java.lang.String selectedRegion;
    /**
     * A static flag, read and written through Companion.getSubmitted and setSubmitted, so every
     * instance and caller sees one value.
     */
    public static boolean submitted;
    /** Opened from the "mine" page's gift button, or from a task that needs the address first. */
    public static boolean fromMine;
    /**
     * Static like fromMine, so a value set through Companion stays until it is set again, across
     * every instance of the screen.
     */
    public static boolean fromTask;
    public static final com.norlebex.greenway.home.challenge.ChallengeCommitAddress.Companion Companion = new com.norlebex.greenway.home.challenge.ChallengeCommitAddress.Companion();
    /**
     * View cache mapping id to view, created on the first lookup and cleared by
     * _$_clearFindViewByIdCache.
     */
    public java.util.HashMap _$_findViewCache;
    
    public ChallengeCommitAddress() {
        super();
    }
    
    // Fills the form with the address saved on the server.
    private final void initVM() {
        // Observed with this activity as owner, so the reply only updates the form while the
        // screen is alive; a reply that is not a success leaves the fields as they are, for manual
        // entry.
        ApiEndpoints.getApiDefault().loadDrivingAddress().observe(this, new Observer<ApiResponse<MyResponseBean<getDrivingAddress>>>() {
            @java.lang.Override()
            public final void onChanged(ApiResponse<MyResponseBean<getDrivingAddress>> response) {
                if (response instanceof ApiSuccessResponse) {
                    ApiSuccessResponse<MyResponseBean<getDrivingAddress>> success = (ApiSuccessResponse<MyResponseBean<getDrivingAddress>>) response;
                    ((EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_name))
                            .setText(success.getBody().getData().getName());
                    ((EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_mobile))
                            .setText(success.getBody().getData().getMobile());
                    // Without a saved region, the address text and selectedRegion stay unset, so
                    // submitting is refused until the picker is used.
                    if (success.getBody().getData().getCity() != null) {
                        TextView addressView = (TextView) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_address);
                        // The display drops the commas while selectedRegion keeps them; for
                        // example, a saved "A,B,C" shows as "ABC" and is sent back as "A,B,C".
                        addressView.setText(StringsKt.replace(success.getBody().getData().getCity(), ",", "", false));
                        ChallengeCommitAddress.this.selectedRegion = success.getBody().getData().getCity();
                    }
                    ((EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_detail))
                            .setText(success.getBody().getData().getAddress());
                }
            }
        });
    }
    
    private final void initView() {
        // One picker is built and configured once, for the province, city and district levels, and
        // it is reused for every tap.
        JDCityPicker cityPicker = new JDCityPicker();
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        ((TextView) _$_findCachedViewById(R.id.et_address)).setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                // The listener is set again on each tap and replaces the previous one; both it and
                // showCityPicker use the picker that was initialised with this activity.
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @java.lang.Override()
                    public void onSelected(@org.jetbrains.annotations.Nullable() ProvinceBean province,
                            @org.jetbrains.annotations.Nullable() CityBean city,
                            @org.jetbrains.annotations.Nullable() DistrictBean district) {
                        super.onSelected(province, city, district);
                        TextView addressView = (TextView) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_address);
                        // For province P, city C and district D, the screen shows "PCD" and
                        // selectedRegion becomes "P,C,D", the same shape that initVM reads back
                        // from the server.
                        addressView.setText(new StringBuilder().append(province != null ? province.getName() : null)
                                .append(city != null ? city.getName() : null)
                                .append(district != null ? district.getName() : null).toString());
                        // Stored comma separated for the server
                        ChallengeCommitAddress.this.selectedRegion = new StringBuilder().append(province != null ? province.getName() : null)
                                .append(",").append(city != null ? city.getName() : null).append(",")
                                .append(district != null ? district.getName() : null).toString();
                    }
                    
                    // Cancelling leaves the earlier text and selectedRegion unchanged.
                    @java.lang.Override()
                    public void onCancel() {
                    }
                });
                cityPicker.showCityPicker();
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                EditText mobileEdit = (EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_mobile);
                CharSequence mobileText = mobileEdit.getText();
                // The checks run in the order mobile, name, region, and the first empty one falls
                // through to the prompt toast below; the street detail may be left blank.
                if (mobileText.length() != 0) {
                    EditText nameEdit = (EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_name);
                    CharSequence nameText = nameEdit.getText();
                    if (nameText.length() != 0) {
                        CharSequence region = ChallengeCommitAddress.this.selectedRegion;
                        // This checks selectedRegion rather than the address text; a prefilled
                        // region also sets it.
                        if (region != null && region.length() != 0) {
                            EditText detailEdit = (EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_detail);
                            String detail = detailEdit.getText().toString();
                            EditText mobileInput = (EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_mobile);
                            String mobile = mobileInput.getText().toString();
                            EditText nameInput = (EditText) ChallengeCommitAddress.this._$_findCachedViewById(R.id.et_name);
                            String name = nameInput.getText().toString();
                            String regionText = ChallengeCommitAddress.this.selectedRegion;
                            // The values are read fresh from the inputs at tap time, and the
                            // second argument is always an empty string.
                            getDrivingAddress address = new getDrivingAddress(detail, "", mobile, name, regionText);
                            ApiEndpoints.getApiDefault().commitDrivingAddress(address)
                                    .observe(ChallengeCommitAddress.this, new Observer<ApiResponse<BaseResponse>>() {
                                @java.lang.Override()
                                public final void onChanged(ApiResponse<BaseResponse> response) {
                                    if (response instanceof ApiSuccessResponse) {
                                        ApiSuccessResponse<BaseResponse> success = (ApiSuccessResponse<BaseResponse>) response;
                                        Integer ret = success.getBody().getRet();
                                        // A null or non-zero ret, or a failed request, leaves the
                                        // screen open with no message, so the user can tap again.
                                        if (ret != null && ret.intValue() == 0) {
                                            ToastHelper.INSTANCE.show(R.string.address_success);
                                            ChallengeCommitAddress.this.finish();
                                        }
                                    }
                                }
                            });
                            // Returning here keeps the incomplete-form toast from showing after a
                            // valid submit.
                            return;
                        }
                    }
                }
                // Reached when any required field is empty; the prompt text is written in the
                // code, not taken from resources.
                Toast toast = Toast.makeText(ChallengeCommitAddress.this,
                        "\u586b\u5199\u5b8c\u4e4b\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT);
                // The toast sits 100 px above the bottom edge.
                toast.setGravity(Gravity.BOTTOM, 0, 100);
                toast.show();
            }
        });
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose lookups and listeners need the views, and
        // initVM runs last so that a prefill lands in fields already wired.
        setContentView(R.layout.activity_challenge_address);
        initView();
        initVM();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        // Only calls the base class; the LiveData observers end with the activity on their own.
        super.onDestroy();
    }
    
    @java.lang.Override()
    public void onResume() {
        // Only calls the base class.
        super.onResume();
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public java.lang.Class<com.norlebex.greenway.home.list.viewmodel.ListViewModel> providerVMClass() {
        // Tells the generic base which view model class this screen uses; the methods here send
        // their requests through ApiEndpoints instead.
        return com.norlebex.greenway.home.list.viewmodel.ListViewModel.class;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public final boolean getSubmitted() {
            // Reads the static flag, so every caller sees one shared value.
            return ChallengeCommitAddress.submitted;
        }
        
        public final void setSubmitted(boolean submitted) {
            ChallengeCommitAddress.submitted = submitted;
        }
        
        /**
         * Unlike the bike activity's start, this goes through IntentLauncher instead of building
         * the Intent itself.
         */
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            // No extras; the launch option after them is left at its default
            IntentLauncher.startActivity(context, ChallengeCommitAddress.class, new Pair[0], 0, 8, null);
        }

        public final void launch(@org.jetbrains.annotations.NotNull() android.content.Context context) {
            // Behaves exactly like start.
            start(context);
        }

        public final void setFromMine(boolean fromMine) {
            // Static, so the value outlives this activity instance and still holds when the next
            // one opens.
            ChallengeCommitAddress.fromMine = fromMine;
        }

        public final void setFromTask(boolean fromTask) {
            ChallengeCommitAddress.fromTask = fromTask;
        }
    }
}
