/*
 * Glide target that puts a loaded bitmap into a PhotoView and removes it from the view when the
 * load is cleared.
 */
package com.norlebex.greenway.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    private final PhotoView photoView;

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The transition is ignored, so the bitmap appears at once without animation.
        photoView.setImageBitmap (resource);
    }

    /**
     * The view drops its last bitmap, as Glide may reuse it.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        photoView.setImageBitmap (null);
    }

    public BitmapTarget(PhotoView photoView) {
        super ();
        this.photoView = photoView;
    }
}
