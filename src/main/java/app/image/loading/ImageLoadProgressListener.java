/*
 * Callback reporting how much of an image has been loaded so far.
 */
package app.image.loading;

import android.view.View;

public interface ImageLoadProgressListener {

    void onLoadingProgressChanged(String imageUri, View view, int current, int total);
}
