/*
 * No-op ImageLoadListener that ignores all four callbacks, so a caller can subclass it and
 * override only the events it cares about.
 */
package app.image.loading;

import android.graphics.Bitmap;
import android.view.View;

import app.image3.ImageLoadFailure;

public class SimpleImageLoadListener implements ImageLoadListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, ImageLoadFailure failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
