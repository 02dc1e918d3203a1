package photopicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.photo.Photo;

import cv.l_2;

import app.util2.i0_2;

import hu.t1_2;

import java.util.ArrayList;
import java.util.List;

import y2.j_2;
import y2.r_2;

/**
 * Entry points that attach a headless fragment, which starts the picker or viewer and reports back
 * through the callback.
 */
public final class PhotoLauncherKt {

    // Default-argument bridge: bit 2 of the mask means maxNumber was omitted.
    public static void openPhotoSelect$default(FragmentActivity activity, int maxNumber, l_2 callback, int mask, Object marker) {
        if((mask & 2) != 0) {
            maxNumber = 9;
        }

        openPhotoSelect(activity, maxNumber, callback);
    }

    /**
     * Always opens without videos. The overload taking showVideo includes them.
     */
    public static final void openPhotoSelect(@ix.d_2 FragmentActivity fragmentActivity, int maxNumber, @ix.d_2 l_2<? super List<Photo>, t1_2> callback) {
        i0_2.f(fragmentActivity, "fragmentActivity");
        i0_2.f(callback, "callback");
        j_2 manager = fragmentActivity.getSupportFragmentManager();
        r_2 transaction = manager.b();
        // Any fragment found under "photo_select" is passed to transaction.d before the new one is
        // added, so the lookup and the add must use the same tag.
        Fragment existing = manager.b("photo_select");
        if(existing != null) {
            transaction.d(existing);
        }

        // A fresh fragment is built on every call, so each call carries its own callback.
        transaction.a(new PhotoSelectFragment(maxNumber, callback, false), "photo_select");
        transaction.h();
    }

    // Default-argument bridge: bit 2 of the mask means maxNumber was omitted.
    public static void openPhotoSelect$default(FragmentActivity activity, int maxNumber, boolean showVideo, l_2 callback, int mask, Object marker) {
        if((mask & 2) != 0) {
            maxNumber = 9;
        }

        openPhotoSelect(activity, maxNumber, showVideo, callback);
    }

    public static final void openPhotoSelect(@ix.d_2 FragmentActivity fragmentActivity, int maxNumber, boolean showVideo, @ix.d_2 l_2<? super List<Photo>, t1_2> callback) {
        i0_2.f(fragmentActivity, "fragmentActivity");
        i0_2.f(callback, "callback");
        j_2 manager = fragmentActivity.getSupportFragmentManager();
        r_2 transaction = manager.b();
        Fragment existing = manager.b("photo_select");
        if(existing != null) {
            transaction.d(existing);
        }

        transaction.a(new PhotoSelectFragment(maxNumber, callback, showVideo), "photo_select");
        transaction.h();
    }

    // Default-argument bridge: bits 4 and 8 of the mask mean showDelete and firstIndex were omitted.
    public static void openPhotoDisplay$default(FragmentActivity activity, ArrayList photoList, boolean showDelete, int firstIndex, l_2 callback, int mask, Object marker) {
        if((mask & 4) != 0) {
            // These are the same defaults PhotoListViewModel.loadFromIntent uses for missing
            // extras.
            showDelete = true;
        }

        if((mask & 8) != 0) {
            firstIndex = 0;
        }

        openPhotoDisplay(activity, photoList, showDelete, firstIndex, callback);
    }

    public static final void openPhotoDisplay(@ix.d_2 FragmentActivity fragmentActivity, @ix.d_2 ArrayList<Photo> photoList, boolean showDelete, int firstIndex, @ix.d_2 l_2<? super List<Photo>, t1_2> callback) {
        i0_2.f(fragmentActivity, "fragmentActivity");
        i0_2.f(photoList, "data");
        i0_2.f(callback, "callback");
        j_2 manager = fragmentActivity.getSupportFragmentManager();
        r_2 transaction = manager.b();
        // "photo_display" is a separate tag from "photo_select", so one lookup never returns the
        // other kind of fragment.
        Fragment existing = manager.b("photo_display");
        if(existing != null) {
            transaction.d(existing);
        }

        transaction.a(new PhotoDisplayFragment(photoList, callback, showDelete, firstIndex), "photo_display");
        transaction.h();
    }
}
