/*
 * Opens the photo viewer when an image in a comment's grid is tapped, turning the captured URL
 * list into Photo objects and starting at the tapped index.
 */
package app.comment.ui;

import android.content.Context;
import android.view.View;

import com.norlebex.greenway.comment.widget.MultiImageView;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;

import app.util3.AppUtils;

import java.util.ArrayList;

public final class ImageClickListener implements MultiImageView.OnItemClickListener {
    @Override
    public final void onItemClick(View view, int index) {
        PhotoDisplayActivity.Companion launcher = PhotoDisplayActivity.Companion;
        // Takes the context from the grid view itself, so the listener needs no other screen
        // reference.
        Context context = this.multiImageView.getContext();
        // The conversion runs on every tap rather than once at construction.
        ArrayList<Photo> photos = AppUtils.toPhotos(this.images);
        // mask 16: the fifth argument takes its default value
        launcher.startIntent(context, false, photos, index, false);
    }

    /**
     * Stores the list as passed, so a null list from a comment without images reaches toPhotos as
     * null.
     */
    public ImageClickListener(MultiImageView multiImageView, ArrayList images) {
        this.multiImageView = multiImageView;
        this.images = images;
    }

    public final MultiImageView multiImageView;
    public final ArrayList images;
}
