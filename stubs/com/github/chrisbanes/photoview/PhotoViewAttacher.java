// Stands in for PhotoView's attacher (com.github.chrisbanes.photoview.PhotoViewAttacher; PhotoView is not
// on Maven Central): no pinch zoom; it keeps the scale type on the image view and redraws it on update().
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void update() {
        imageView.invalidate();
    }
}
