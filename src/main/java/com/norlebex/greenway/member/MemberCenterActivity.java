/*
 * Member center screen that supplies MemberViewModel as its view model class and keeps the same
 * id-to-View lookup cache as the other member screens. It sets no layout of its own, so lookups
 * search whatever content view the activity has.
 */
package com.norlebex.greenway.member;

import android.view.View;

import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 我的会员中心activity
 */
public final class MemberCenterActivity extends
        BaseViewModelActivity<MemberViewModel>
{
    public HashMap _$_findViewCache;

    @Override
    @Nullable
    public Class<MemberViewModel> providerVMClass()
    {
        return MemberViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        if(this._$_findViewCache != null)
        {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id)
    {
        if(this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A miss calls findViewById and stores the result, so each id is searched only once while
        // it resolves to a view.
        if(view == null)
        {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
