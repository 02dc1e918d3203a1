/*
 * Starts PhotoSelectActivity as soon as the fragment is created, passing the maximum count and the
 * video flag, and hands the returned photo list to a callback. PhotoLauncherKt adds it under the
 * "photo_select" tag. After a RESULT_OK for request code 10001 it removes itself; that code keeps
 * its result apart from the viewer fragment's 10002.
 */
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.R;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoSelectActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PhotoSelectFragment extends BaseFragment {
    public final int maxNumber;
    public final Function1<List<Photo>, Unit> callback;
    public final boolean showVideo;
    public final int requestCode = 10001;
    public HashMap _$_findViewCache;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes skip both the callback and the
        // fragment-manager call.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // A null Intent skips the callback entirely, unlike PhotoDisplayFragment. A missing
            // "result_data" extra still calls back with an empty list. The fragment is removed in
            // both cases.
            if (data != null) {
                ArrayList resultList = data.getParcelableArrayListExtra("result_data");
                ArrayList result = resultList == null ? new ArrayList<>() : resultList;
                this.callback.invoke(result);
            }

            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }

    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this.requireContext(), PhotoSelectActivity.class);
        // "max_number" and "is_showvideo" are the extra keys PhotoSelectActivity receives.
        // maxNumber is passed as given, with no range check here.
        intent.putExtra("max_number", this.maxNumber);
        intent.putExtra("is_showvideo", this.showVideo);
        this.startActivityForResult(intent, this.requestCode);
        // Called right after startActivityForResult so the bottom slide-in applies to that
        // transition, with R.anim.anim_none for the outgoing screen.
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
        // The cache is created lazily, then findViewById results are memoized per id. A null
        // result is stored but looked up again next time, and without a view this returns null.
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

    
    public PhotoSelectFragment(int maxNumber, @org.jetbrains.annotations.NotNull Function1<? super List<Photo>, Unit> callback, boolean showVideo) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.maxNumber = maxNumber;
        this.callback = (Function1<List<Photo>, Unit>) (Function1) callback;
        this.showVideo = showVideo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from a destroyed hierarchy out of later lookups.
        this._$_clearFindViewByIdCache();
    }
}
