/*
 * Entry points that open the photo picker or the photo viewer by adding a headless fragment under
 * a fixed tag. That fragment launches the activity and later passes the result to the callback.
 * Each method removes any fragment already holding the tag in the same transaction as the add, so
 * at most one picker and one viewer fragment stay attached under those tags. The $default methods
 * fill Kotlin default arguments from a bit mask and then delegate.
 */
package photopicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.photo.Photo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class PhotoLauncherKt {

    // Default-argument bridge: bit 2 of the mask means maxNumber was omitted.
    public static void openPhotoSelect$default(FragmentActivity activity, int maxNumber, Function1 callback, int mask, Object marker) {
        if((mask & 2) != 0) {
            // Example: a call that omits maxNumber arrives with mask 2, so maxNumber becomes 9. An
            // explicit maxNumber leaves bit 2 clear and is kept.
            maxNumber = 9;
        }

        openPhotoSelect(activity, maxNumber, callback);
    }

    public static final void openPhotoSelect(@org.jetbrains.annotations.NotNull FragmentActivity fragmentActivity, int maxNumber, @org.jetbrains.annotations.NotNull Function1<? super List<Photo>, Unit> callback) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag lookup lets a repeated call replace the earlier picker fragment instead of
        // stacking a second one.
        Fragment existing = manager.findFragmentByTag("photo_select");
        if(existing != null) {
            transaction.remove(existing);
        }

        // This overload always passes showVideo as false.
        transaction.add(new PhotoSelectFragment(maxNumber, callback, false), "photo_select");
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved. The commit is scheduled, so the fragment is not yet attached when this method
        // returns.
        transaction.commitAllowingStateLoss();
    }

    // Default-argument bridge: bit 2 of the mask means maxNumber was omitted.
    public static void openPhotoSelect$default(FragmentActivity activity, int maxNumber, boolean showVideo, Function1 callback, int mask, Object marker) {
        if((mask & 2) != 0) {
            maxNumber = 9;
        }

        openPhotoSelect(activity, maxNumber, showVideo, callback);
    }

    public static final void openPhotoSelect(@org.jetbrains.annotations.NotNull FragmentActivity fragmentActivity, int maxNumber, boolean showVideo, @org.jetbrains.annotations.NotNull Function1<? super List<Photo>, Unit> callback) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag("photo_select");
        if(existing != null) {
            transaction.remove(existing);
        }

        // Same flow as the overload above, except that showVideo is forwarded to the fragment and
        // on to PhotoSelectActivity as "is_showvideo".
        transaction.add(new PhotoSelectFragment(maxNumber, callback, showVideo), "photo_select");
        transaction.commitAllowingStateLoss();
    }

    // Default-argument bridge: bits 4 and 8 of the mask mean showDelete and firstIndex were omitted.
    public static void openPhotoDisplay$default(FragmentActivity activity, ArrayList photoList, boolean showDelete, int firstIndex, Function1 callback, int mask, Object marker) {
        if((mask & 4) != 0) {
            // Example: mask 12 means both showDelete and firstIndex were omitted, giving true and
            // 0. Mask 8 keeps the passed showDelete and only sets firstIndex to 0.
            showDelete = true;
        }

        if((mask & 8) != 0) {
            firstIndex = 0;
        }

        openPhotoDisplay(activity, photoList, showDelete, firstIndex, callback);
    }

    public static final void openPhotoDisplay(@org.jetbrains.annotations.NotNull FragmentActivity fragmentActivity, @org.jetbrains.annotations.NotNull ArrayList<Photo> photoList, boolean showDelete, int firstIndex, @org.jetbrains.annotations.NotNull Function1<? super List<Photo>, Unit> callback) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        // The parameter name reported on null is "data", not photoList.
        Intrinsics.checkNotNullParameter(photoList, "data");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag("photo_display");
        if(existing != null) {
            transaction.remove(existing);
        }

        // The fragment keeps this list reference and only puts it into the Intent when its
        // onCreate runs.
        transaction.add(new PhotoDisplayFragment(photoList, callback, showDelete, firstIndex), "photo_display");
        transaction.commitAllowingStateLoss();
    }
}
