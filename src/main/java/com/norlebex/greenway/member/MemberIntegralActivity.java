/*
 * Member points screen: it inflates its own layout, names MemberViewModel as its view-model class
 * and keeps the same lazy, id-keyed view cache as the other member screens.
 */
package com.norlebex.greenway.member;

import android.os.Bundle;
import android.view.View;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.comment.MemberTaskListAdapter;

/**
 * 我的积分（会员积分)
 */
public final class MemberIntegralActivity extends BaseViewModelActivity<MemberViewModel> {
    public MemberTaskListAdapter taskAdapter;
    /**
     * Created on the first lookup; entries stay until _$_clearFindViewByIdCache empties the map.
     */
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored as well, so ids missing from the layout are looked up again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set here before any cached lookup can find its views.
        setContentView(R.layout.activity_member_integral);
    }

    @Override
    @Nullable
    public Class<MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }
}
