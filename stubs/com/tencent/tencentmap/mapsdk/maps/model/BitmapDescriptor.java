// Stands in for the Tencent map SDK's icon handle (com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor):
// it makes its bitmap when asked, from a resource, an asset, a file, a view or a bitmap.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapDescriptor {

    interface Source {
        Bitmap make(Context context);
    }

    private final Source source;
    private Bitmap bitmap;

    BitmapDescriptor(Source source) {
        this.source = source;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.source = null;
        this.bitmap = bitmap;
    }

    /** The icon's bitmap, or null when its source cannot be read. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && source != null && context != null) {
            bitmap = source.make(context);
        }
        return bitmap;
    }

    public int getWidth(Context context) {
        Bitmap b = getBitmap(context);
        return b == null ? 0 : b.getWidth();
    }

    public int getHeight(Context context) {
        Bitmap b = getBitmap(context);
        return b == null ? 0 : b.getHeight();
    }
}
