package com.norlebex.greenway.guide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;

import guidepage.GuideFragment;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\b\u001a\u00020\tH\u0002J\b\u0010\n\u001a\u00020\u000bH\u0014J\u0012\u0010\f\u001a\u00020\t2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014J\u0012\u0010\u000f\u001a\u00020\t2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/norlebex/greenway/guide/GuideActivity;", "Lcom/norlebex/greenway/base/BaseActivity;", "()V", "classId", "", "id", "selectedId", "title", "initParams", "", "isEnableImmersionMode", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onPostCreate", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class GuideActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    public String parkId;
    public String title;
    public String classId;
    public String selectedId;

    private final void initParams() {
        this.parkId = getIntent().getStringExtra("PARK_ID");
        this.title = getIntent().getStringExtra("GUIDE_TITLE");
        this.classId = getIntent().getStringExtra("GUIDE_CLASS_ID");
        this.selectedId = getIntent().getStringExtra("GUIDE_SELECTED_CLASS_Item_ID");
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guide2);
        initParams();
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        if (bundle != null) {
            return;
        }
        GuideFragment.Companion companion = GuideFragment.Companion;
        String parkId = this.parkId;
        String title = this.title;
        GuideFragment newInstance = companion.newInstance(parkId, title, this.classId, this.selectedId);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.replaceFragment, newInstance);
        beginTransaction.commit();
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
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
