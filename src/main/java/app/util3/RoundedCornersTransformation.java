/*
 * A Glide bitmap transformation that crops the centre of the source to the aspect ratio of the
 * requested output and draws it with rounded corners. transform finds the largest crop with that
 * ratio, takes a bitmap of that size from Glide's pool or creates one, and paints the source
 * through a shader shifted to centre the crop. Corners flagged through setRoundedCorners are
 * painted back to right angles. updateDiskCacheKey mixes the class name, the radius and all four
 * flags into the key, so each setting is cached separately.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Taken from Glide in the constructor; transform draws into a bitmap from this pool and
     * returns the result tied to the same pool.
     */
    public BitmapPool bitmapPool;

    /**
     * Given in output pixels; transform rescales it to the crop size on each call.
     */
    public float radius; // 圆角的弧度

    /**
     * All four flags start false, so every corner is rounded until setRoundedCorners is called.
     */
    public boolean roundTopLeft;//为true时左上角画成直角

    public boolean roundTopRight;//为true时右上角画成直角

    public boolean roundBottomLeft;//为true时左下角画成直角

    public boolean roundBottomRight;//为true时右下角画成直角

    /**
     * Glide.get(context) returns the shared Glide instance, so this pool is the same one other
     * loads use.
     */
    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     *
     * @param roundTopLeft 为true时左上角画成直角
     * @param roundTopRight   为true时右上角画成直角
     * @param roundBottomLeft   为true时左下角画成直角
     * @param roundBottomRight  为true时右下角画成直角
     */
    public void setRoundedCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight){
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every field that changes the drawing is part of the key. A new field that affects output
        // must be added here, or images cached with other settings would be reused.
        messageDigest.update((getCacheKeyId() + radius + roundTopLeft + roundTopRight
                + roundBottomLeft + roundBottomRight).getBytes(CHARSET));
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();

        int finalWidth, finalHeight;

        // Wide output: the crop keeps the full source width and derives its height. A 1000x800
        // source with 400x200 output gives 1000x500. A 1000x400 source would need a height of 500,
        // so the height is capped at 400 and the width becomes 800.
        if (outWidth > outHeight) {
            float newHeight = (float)outHeight ;
            float newWidth = (float)outWidth ;
            finalWidth = source.getWidth();
            // 等比例缩放
            finalHeight = (int)(source.getWidth()*( newHeight/newWidth));
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int)(source.getHeight() * (newWidth/newHeight));
            }
        } else if (outWidth < outHeight){
            float newHeight = (float)outHeight ;
            float newWidth = (float)outWidth ;
            finalHeight = source.getHeight();
            finalWidth = (int)(source.getHeight()*(newWidth/newHeight));
            if (finalWidth >source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int)(source.getWidth()* (newHeight/newWidth));
            }
        } else {
            // Square output takes the largest centred square, for example 800x800 from a 1000x800
            // source.
            finalWidth = Math.min(source.getWidth(), source.getHeight());
            finalHeight = finalWidth;
        }

        // The bitmap is drawn at crop size, so the radius is scaled from output pixels to crop
        // pixels. A 500px crop for a 200px output multiplies it by 2.5. The scaled value is kept
        // local to this call.
        float radius = this.radius * ((float)finalHeight/outHeight);

        // Reuses a pooled bitmap of this size when one is returned; the null check creates a new
        // bitmap otherwise.
        Bitmap bitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 用于裁剪等
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //剪切中心,禁止拉伸
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;

        // Shifting the shader by half the excess centres the crop. For a 1000x800 source and a
        // 1000x500 crop, dy is 150, so source rows 150 to 649 are drawn.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        //绘制
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // All four corners are rounded first; each set flag then paints a radius-sized square from
        // the same shader over its corner, turning it back into a right angle.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if(roundTopLeft){
            canvas.drawRect(0, 0, radius, radius, paint);//左上直角
        }
        if(roundTopRight){
            canvas.drawRect(canvas.getWidth()-radius,0,canvas.getWidth(),radius, paint);// 右上直角
        }
        if(roundBottomLeft){
            canvas.drawRect(0,canvas.getHeight()-radius, radius, canvas.getHeight(), paint);//左下直角
        }
        if(roundBottomRight){
            canvas.drawRect(canvas.getWidth()-radius,
                    canvas.getHeight()-radius, canvas.getWidth(), canvas.getHeight(), paint);//右下直角
        }
        // Wraps the bitmap so Glide can put it back into the same pool when it is released.
        return BitmapResource.obtain(bitmap, bitmapPool);

    }

    /**
     * Uses the class literal, so a subclass gets this same prefix unless it overrides the method.
     */
    public String getCacheKeyId() {
        return RoundedCornersTransformation.class.getName();
    }
}
