/*
 * Hosts a GuideFragment built from four Intent string extras: park id, title, class id and
 * selected item id. onCreate sets the layout and reads the extras, and onPostCreate then puts the
 * fragment into the replaceFragment container. It does this only on a fresh start, because when a
 * saved state bundle exists the fragment manager restores the earlier fragment itself.
 */
package com.norlebex.greenway.guide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;

import guidepage.GuideFragment;


import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class GuideActivity extends BaseActivity {
    /**
     * A lazily created map from view id to the view found for it, filled by _$_findCachedViewById
     * and emptied by _$_clearFindViewByIdCache.
     */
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
        // A non-null bundle means the activity is being recreated and its fragment comes back from
        // saved state, so adding another here would stack a second copy.
        if (bundle != null) {
            return;
        }
        GuideFragment.Companion companion = GuideFragment.Companion;
        // These fields were filled by initParams during onCreate, which runs before onPostCreate.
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
        // A stored null counts as a miss, so an id with no matching view is looked up again on
        // every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
