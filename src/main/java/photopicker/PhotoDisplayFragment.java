/*
 * Launches PhotoDisplayActivity as soon as the fragment is created, handing over the photo list,
 * the delete flag and the start index. It then relays the list the activity returns to a callback.
 * PhotoLauncherKt.openPhotoDisplay adds it by tag with no container. After a RESULT_OK for request
 * code 10002 it removes itself; that code keeps its result apart from the select fragment's 10001.
 */
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.R;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PhotoDisplayFragment extends BaseFragment {
    public final ArrayList<Photo> photoList;
    /**
     * Called once per handled result, from onActivityResult, with the list from "result_data" or
     * an empty list.
     */
    public final Function1<List<Photo>, Unit> callback;
    public final boolean showDelete;
    public final int firstIndex;
    public final int requestCode = 10002;
    public HashMap _$_findViewCache;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code skips both the callback and the
        // fragment-manager call.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            ArrayList result;
            // A null Intent and a missing extra both become an empty list, so the callback always
            // receives a non-null list. For example, RESULT_OK with no data calls back with [].
            if (data == null || (result = data.getParcelableArrayListExtra("result_data")) == null) {
                result = new ArrayList<>();
            }

            this.callback.invoke(result);
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Removing itself after delivery frees the "photo_display" tag and drops this
            // fragment, and with it the callback reference.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }

    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the activity is started from onCreate, it opens as soon as the add transaction
        // runs, with no separate show call.
        Intent intent = new Intent(this.requireContext(), PhotoDisplayActivity.class);
        // These three keys are the ones PhotoListViewModel.loadFromIntent reads. Renaming one on
        // either side makes the viewer fall back to that key's default.
        intent.putParcelableArrayListExtra("photo_list", this.photoList);
        intent.putExtra("show_delete", this.showDelete);
        intent.putExtra("first_index", this.firstIndex);
        this.startActivityForResult(intent, this.requestCode);
        // Called right after startActivityForResult so the slide-in from the bottom applies to
        // that transition.
        this.requireActivity().overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache is created lazily, then findViewById results are memoized per id. This returns
        // null while no view exists. A null lookup is stored, but get returns null again, so it is
        // retried on the next call.
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    
    public PhotoDisplayFragment(@org.jetbrains.annotations.NotNull ArrayList<Photo> photoList, @org.jetbrains.annotations.NotNull Function1<? super List<Photo>, Unit> callback, boolean showDelete, int firstIndex) {
        super();
        Intrinsics.checkNotNullParameter(photoList, "photoList");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.photoList = photoList;
        this.callback = (Function1<List<Photo>, Unit>) (Function1) callback;
        this.showDelete = showDelete;
        this.firstIndex = firstIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from a destroyed hierarchy out of later lookups.
        this._$_clearFindViewByIdCache();
    }
}
