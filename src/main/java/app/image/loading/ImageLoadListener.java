/*
 * Callbacks for one image load, each given the image URI and the target view: start, failure with
 * an ImageLoadFailure, completion with the decoded Bitmap, or cancellation.
 */
package app.image.loading;

import android.graphics.Bitmap;
import android.view.View;

import app.image3.ImageLoadFailure;

public interface ImageLoadListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, ImageLoadFailure failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
