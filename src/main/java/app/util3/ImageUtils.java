package app.util3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.wltsdk.base.system.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decoding files and resources (sampled to a size), scaling, JPEG encoding (to a
 * size limit, as share thumbnails need), the rotation an image file's EXIF asks for, and loading a
 * picture from the network.
 */
public final class ImageUtils {

    /** Receives a loaded bitmap, or null when the load failed. */
    public interface BitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }

    private ImageUtils() {
    }

    /** JPEG bytes of bitmap at quality (0-100); recycle frees the bitmap afterwards. */
    @NonNull
    public static byte[] toByteArray(@NonNull Bitmap bitmap, boolean recycle, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Size of bitmap as a best-quality JPEG, in kilobytes. */
    public static double getSizeInKb(@NonNull Bitmap bitmap) {
        return toByteArray(bitmap, false, 100).length / 1024.0;
    }

    /** JPEG bytes of bitmap, at the best quality (in steps of 10) that keeps them within maxKb. */
    @NonNull
    public static byte[] compressToSize(@NonNull Bitmap bitmap, long maxKb) {
        int quality = 100;
        byte[] bytes = toByteArray(bitmap, false, quality);
        while (bytes.length > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes = toByteArray(bitmap, false, quality);
        }
        return bytes;
    }

    /** bitmap scaled to exactly width × height. */
    @NonNull
    public static Bitmap resize(@NonNull Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** bitmap scaled by matrix to width × height. */
    @NonNull
    public static Bitmap zoomBitmap(@NonNull Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Nullable
    public static Bitmap decodeResource(@NonNull Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    @Nullable
    public static Bitmap decodeBitmap(@Nullable String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /** Width and height of the image file, without decoding it; {0, 0} when it cannot be read. */
    @NonNull
    public static int[] getImageSize(@Nullable String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /** The image file decoded at the largest power-of-two reduction that still covers reqWidth × reqHeight. */
    @Nullable
    public static Bitmap decodeSampledBitmap(@Nullable String path, int reqWidth, int reqHeight) {
        int[] size = getImageSize(path);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && size[0] / (sample * 2) >= reqWidth && size[1] / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path, options);
    }

    /** Clockwise rotation (0, 90, 180 or 270) the file's EXIF orientation asks for; 0 when unknown. */
    public static int readPictureDegree(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            ErrorHandler.INSTANCE.error(e);
            return 0;
        }
    }

    /** Loads url (at width × height, or its own size when either is 0) and hands the bitmap to callback. */
    public static void load(@Nullable String url, int width, int height, @NonNull BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onBitmap(null);
            return;
        }
        int w = width > 0 && height > 0 ? width : Target.SIZE_ORIGINAL;
        int h = width > 0 && height > 0 ? height : Target.SIZE_ORIGINAL;
        Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmap(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
