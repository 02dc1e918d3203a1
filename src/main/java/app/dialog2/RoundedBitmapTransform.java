/*
 * Glide transformation that crops a bitmap, centred, to the aspect ratio of the requested output
 * size. It draws the crop into a new bitmap whose four corners each get their own radius. The
 * radii are given relative to the output size and are scaled by the ratio of crop height to output
 * height before drawing. The disk cache key is built from the class name and the four radii.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import androidx.annotation.NonNull;

public class RoundedBitmapTransform implements Transformation<Bitmap> {

    /**
     * Each has flag is true when its radius is non-zero, negative values included.
     */
    public boolean hasTopLeftRadius;
    public float topLeftRadius;
    public boolean hasBottomLeftRadius;
    public float bottomLeftRadius;
    public boolean hasTopRightRadius;
    public float topRightRadius;
    public boolean hasBottomRightRadius;
    public float bottomRightRadius;

    /**
     * Glide's shared pool, fetched once in the constructor; output bitmaps are taken from it and
     * handed back to it through BitmapResource.
     */
    public BitmapPool bitmapPool;

    public RoundedBitmapTransform(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        if(topLeftRadius != 0) {
            hasTopLeftRadius = true;
        }
        this.bottomLeftRadius = bottomLeftRadius;
        if(bottomLeftRadius != 0) {
            hasBottomLeftRadius = true;
        }
        this.topRightRadius = topRightRadius;
        if(topRightRadius != 0) {
            hasTopRightRadius = true;
        }
        this.bottomRightRadius = bottomRightRadius;
        if(bottomRightRadius != 0) {
            hasBottomRightRadius = true;
        }
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Crop the source to the aspect ratio of the requested output size
        int width = 0;
        int height = 0;
        // Wide output keeps the full source width and derives the height from the output ratio,
        // falling back to full height when that would be taller than the source. Example: a
        // 400×200 output on a 1000×300 source first gives height 500, which exceeds 300, so the
        // crop becomes 600×300.
        if(outWidth > outHeight) {
            float ratio = (float) outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * ratio);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if(outWidth < outHeight) {
            // Tall output mirrors the wide case with width and height swapped.
            float ratio = (float) outWidth / (float) outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * ratio);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square output takes its side from the shorter source edge.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        // Scale the corner radii from output size to the cropped bitmap size
        float w = (float) height/(float) outHeight;
        float scaledTopLeft = topLeftRadius * w;
        float scaledBottomLeft = bottomLeftRadius * w;
        float scaledTopRight = topRightRadius * w;
        float scaledBottomRight = bottomRightRadius * w;
        // Falls back to createBitmap when the pool returns null.
        Bitmap outBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centres the crop: a 1000×800 source cropped to 1000×500 gives dy 150, so the shader
        // shifts up by 150 px. With both offsets 0 the shader is left untranslated.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect takes x and y radius pairs clockwise from top-left (top-left,
        // top-right, bottom-right, bottom-left), and each corner here uses the same value for x
        // and y.
        float[] rids = new float[8];
        rids[0] = scaledTopLeft;
        rids[1] = scaledTopLeft;
        rids[2] = scaledTopRight;
        rids[3] = scaledTopRight;
        rids[4] = scaledBottomRight;
        rids[5] = scaledBottomRight;
        rids[6] = scaledBottomLeft;
        rids[7] = scaledBottomLeft;
        Path path = new Path();
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        // Only the area inside the rounded path is painted from the shader.
        canvas.drawPath(path, paint);
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Transforms with the same four radii share cached results; CHARSET comes from Glide's Key
        // interface, which Transformation extends.
        messageDigest.update((RoundedBitmapTransform.class.getName() + topLeftRadius + bottomLeftRadius
                + topRightRadius + bottomRightRadius).getBytes(CHARSET));
    }
}
