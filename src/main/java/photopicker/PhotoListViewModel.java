/*
 * Holds the photo viewer screen's state: the photo list as LiveData, plus the delete flag, start
 * index and download flag. loadFromIntent fills all of them from the launch Intent. The keys
 * "photo_list", "show_delete" and "first_index" match the extras PhotoDisplayFragment writes.
 */
package photopicker;

import android.content.Intent;

import com.norlebex.greenway.photo.Photo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class PhotoListViewModel extends ViewModel {
    public @org.jetbrains.annotations.NotNull MutableLiveData<ArrayList<Photo>> photosLiveData = new MutableLiveData<>();
    /**
     * Starts as true, the same default loadFromIntent uses when "show_delete" is absent.
     */
    public boolean showDelete = true;
    public int firstIndex;
    public boolean isDownload;

    public final void setPhotosLiveData(@org.jetbrains.annotations.NotNull MutableLiveData<ArrayList<Photo>> photosLiveData) {
        Intrinsics.checkNotNullParameter(photosLiveData, "<set-?>");
        this.photosLiveData = photosLiveData;
    }

    public final void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public final int getFirstIndex() {
        return this.firstIndex;
    }

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<ArrayList<Photo>> getPhotosLiveData() {
        return this.photosLiveData;
    }

    public final boolean getShowDelete() {
        return this.showDelete;
    }

    public final boolean isDownload() {
        return this.isDownload;
    }

    public final void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public final void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public final void loadFromIntent(@org.jetbrains.annotations.NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        ArrayList photoList = intent.getParcelableArrayListExtra("photo_list");
        // postValue hands the list to the main thread later, so observers do not see it during
        // this call. A missing extra posts null.
        this.photosLiveData.postValue(photoList);
        this.showDelete = intent.getBooleanExtra("show_delete", true);
        this.firstIndex = intent.getIntExtra("first_index", 0);
        // The key is spelled "is_Download" with a capital D, and a sender must use that exact
        // spelling or the flag stays false.
        this.isDownload = intent.getBooleanExtra("is_Download", false);
    }
}
