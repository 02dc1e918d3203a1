// Stands in for the Tencent map SDK's icon factory (com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;
    public static final float HUE_ORANGE = 30.0F;
    public static final float HUE_YELLOW = 60.0F;
    public static final float HUE_GREEN = 120.0F;
    public static final float HUE_CYAN = 180.0F;
    public static final float HUE_AZURE = 210.0F;
    public static final float HUE_BLUE = 240.0F;
    public static final float HUE_VIOLET = 270.0F;
    public static final float HUE_MAGENTA = 300.0F;
    public static final float HUE_ROSE = 330.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(final int resId) {
        return new BitmapDescriptor(new BitmapDescriptor.Source() {
            @Override
            public Bitmap make(Context context) {
                Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId);
                // A drawable that is no image file (a shape, a vector) is drawn at its own size.
                return decoded != null ? decoded : draw(context.getDrawable(resId));
            }
        });
    }

    public static BitmapDescriptor fromAsset(final String assetName) {
        return new BitmapDescriptor(new BitmapDescriptor.Source() {
            @Override
            public Bitmap make(Context context) {
                try (InputStream in = context.getAssets().open(assetName)) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    public static BitmapDescriptor fromFile(final String fileName) {
        return new BitmapDescriptor(new BitmapDescriptor.Source() {
            @Override
            public Bitmap make(Context context) {
                return BitmapFactory.decodeFile(new java.io.File(context.getFilesDir(), fileName).getPath());
            }
        });
    }

    public static BitmapDescriptor fromPath(final String absolutePath) {
        return new BitmapDescriptor(new BitmapDescriptor.Source() {
            @Override
            public Bitmap make(Context context) {
                return BitmapFactory.decodeFile(absolutePath);
            }
        });
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromBitmap(TencentMapContext context, Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    public static BitmapDescriptor fromResource(TencentMapContext context, int resId) {
        return fromResource(resId);
    }

    public static BitmapDescriptor fromView(TencentMapContext context, View view) {
        return fromView(view);
    }

    /** The view is measured, laid out at its own size and drawn into a bitmap at once. */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    private static Bitmap draw(Drawable drawable) {
        if (drawable == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    /** A plain round pin of the given hue. */
    public static BitmapDescriptor defaultMarker(float hue) {
        // The icon is a 48-by-48 bitmap holding one filled circle of radius 20 at the centre,
        // coloured at full saturation and brightness for the given hue. The SDK's default marker
        // is its own bundled pin image instead.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[] {hue, 1f, 1f}));
        new Canvas(bitmap).drawCircle(24, 24, 20, paint);
        return new BitmapDescriptor(bitmap);
    }
}
