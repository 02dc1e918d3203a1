/*
 * Shows a bottom-sheet dialog that lists phone brand names, and closes it when a row or the cancel
 * view is tapped. onViewCreated fills the recycler view with the shared PhoneBrands list through a
 * PhoneBrandAdapter, and the dialog itself is the item click listener. Views are looked up through
 * a lazily created cache from id to view, tied to the fragment's current root view. onDestroyView
 * empties that cache so a later view never gets stale entries. showDialog adds the fragment under
 * a tag made from the class's simple name.
 */
package phonebrand.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;

import app.dialog2.BottomSheetDialogFragment;

import app.nav.NavExtensions;
import app.nav.RecyclerViewConfigKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class PhoneBrandDialog extends BottomSheetDialogFragment implements OnItemClickListener {
    /**
     * Maps view ids to the views found for them in the root view. It is created on the first
     * lookup and emptied when the view is destroyed.
     */
    public HashMap _$_findViewCache;

    @Override
    @NotNull
    public View getContentView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(container, "container");
        View view = inflater.inflate(R.layout.fragment_phone_brand_dialog, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…dialog, container, false)");
        return view;
    }

    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Any row tap only closes the dialog, and the tapped position is not used.
        dismiss();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(recyclerView.getContext()));
        PhoneBrandAdapter adapter = new PhoneBrandAdapter();
        adapter.setOnItemClickListener(this);
        // Every dialog shows the same static list, because getBrands returns the one shared
        // instance.
        adapter.setItems(PhoneBrands.getBrands());
        recyclerView.setAdapter(adapter);
        TextView cancel = (TextView)this._$_findCachedViewById(R.id.cancel);
        Intrinsics.checkExpressionValueIsNotNull(cancel, "cancel");
        // Closes the dialog when "cancel" is clicked
        final class CancelClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                dismissDialog();
                return Unit.INSTANCE;
            }

            public final void dismissDialog() {
                PhoneBrandDialog.this.dismiss();
            }

            public CancelClick() {
                super(0);
            }
        }
        // Tapping the cancel view goes through setThrottledClick to CancelClick, which dismisses
        // this dialog.
        NavExtensions.setThrottledClick(cancel, new CancelClick());
    }

    public final void showDialog(@NotNull FragmentManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        // The tag is the simple class name, "PhoneBrandDialog".
        super.show(manager, PhoneBrandDialog.class.getSimpleName());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // If no lookup has happened yet, the cache is still null and there is nothing to clear.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache starts as null and is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view;
        // A miss falls through to a fresh search of the root view. A stored null entry also counts
        // as a miss here, so an absent id is searched again each time.
        if ((view = (View)this._$_findViewCache.get(id)) == null) {
            view = this.getView();
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned without caching anything.
            if (view == null) {
                return null;
            }

            View found;
            view = (found = view.findViewById(id));
            // The result is stored even when it is null because the id is absent from the layout.
            this._$_findViewCache.put(id, found);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes a recreated view get searched afresh instead of returning views
        // from the destroyed hierarchy.
        this._$_clearFindViewByIdCache();
    }
}
