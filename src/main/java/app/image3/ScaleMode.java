package app.image3;

import android.widget.ImageView;

/**
 * ScaleMode using for set handle size for view
 *
 */
public enum ScaleMode {

    // fit small side to target side and keep the image rate at the same time
    FIT_INSIDE,

    // fit large side to target side and keep the image rate at the same time. it will cut image.
    CROP;

    /**
     * @return The {@link ScaleMode scaleType} for {@link ImageView}
     * See {@linkplain ImageView#getScaleType() original}
     */
    public static ScaleMode fromView(ImageView imageView) {
        // FIT_XY counts as FIT_INSIDE here; MATRIX and CENTER count as CROP.
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            case MATRIX:
            case CENTER:
            case CENTER_CROP:
            // Any scale type not listed above also falls through to CROP.
            default:
                return CROP;
        }
    }
}
