/*
 * Upgrade task list screen: it inflates its layout, names MemberViewModel as its view-model class,
 * and holds a task adapter behind a checked getter and setter. Views are found through a lazy
 * cache keyed by layout id.
 */
package com.norlebex.greenway.member;

import android.os.Bundle;
import android.view.View;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.comment.MemberTaskListAdapter;

/**
 * 升级任务列表
 */
public final class MemberLevelTaskListActivity extends BaseViewModelActivity<MemberViewModel> {
    public HashMap _$_findViewCache;

    @NotNull
    public MemberTaskListAdapter mAdapter;

    @NotNull
    public final MemberTaskListAdapter getMAdapter() {
        MemberTaskListAdapter memberTaskListAdapter = this.mAdapter;
        // Throws UninitializedPropertyAccessException instead of returning null, so callers must
        // set the adapter first.
        if (memberTaskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return memberTaskListAdapter;
    }

    public final void setMAdapter(@NotNull MemberTaskListAdapter memberTaskListAdapter) {
        // Rejects null at once, which keeps the getter's non-null guarantee.
        Intrinsics.checkNotNullParameter(memberTaskListAdapter, "<set-?>");
        this.mAdapter = memberTaskListAdapter;
    }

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
        // A miss calls findViewById and stores the result, even null, so the next lookup checks
        // the layout again.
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
        // Sets the layout that the cached lookups search.
        setContentView(R.layout.activity_member_level_task_list);
    }

    @Override
    @Nullable
    public Class<MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }
}
