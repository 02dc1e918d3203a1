/*
 * Gives subclasses a Material bottom sheet whose content they build in getContentView, which
 * always gets a non-null parent. A per-fragment map from view id to view serves repeated lookups,
 * and onDestroyView empties it so that views of a destroyed layout are not returned.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The app's bottom sheet dialogs: a Material bottom sheet whose content subclasses give by
 * getContentView; views are looked up (and kept) by _$_findCachedViewById.
 */
public abstract class BottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Keys are view ids; the map is made on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    @NonNull
    public abstract View getContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container, a new FrameLayout is passed so that getContentView never gets null;
        // this method does not add the returned view to it.
        ViewGroup parent = container != null ? container : new android.widget.FrameLayout(inflater.getContext());
        return getContentView(inflater, parent);
    }

    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // When the fragment has no view yet, the lookup returns null and stores nothing; a stored
        // null is looked up again on the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the layout just destroyed; clearing the map makes the next
        // lookup search the new layout.
        _$_clearFindViewByIdCache();
    }
}
