/*
 * Stamps a watermark near the top-right corner of a copy of an image, writes the result as a JPEG
 * and asks the media scanner to index it. addWatermark drives the steps: copy, drawWatermark,
 * recycle the watermark and the copy, then saveBitmap. The caller's watermark bitmap is recycled,
 * so it cannot be used after the call, while the target bitmap is only read. One shared instance
 * is created in the static initializer.
 */
package photopicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WatermarkUtil {
    public static final WatermarkUtil INSTANCE;

    @org.jetbrains.annotations.NotNull
    public final String addWatermark(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull Bitmap target, @org.jetbrains.annotations.NotNull Bitmap watermark) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(watermark, "watermark");
        // Copying with isMutable true gives a bitmap a Canvas can draw into, even when the target
        // itself is immutable.
        Bitmap bitmap = target.copy(target.getConfig(), true);
        this.drawWatermark(new Canvas(bitmap), watermark);
        if(!watermark.isRecycled()) {
            watermark.recycle();
        }

        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        String savedPath = this.saveBitmap(context, bitmap);
        if(!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return savedPath;
    }

    private final void drawWatermark(Canvas canvas, Bitmap watermark) {
        // All sizes scale with canvas width. Example: width 1000 gives padding 50, left 755 and a
        // watermark width of 200. A 400x100 watermark then scales to 200x50 and is drawn into
        // (755, 50, 955, 100). padding is used only as the top offset.
        int padding = (int) ((float) canvas.getWidth() * 0.05F);
        int left = (int) ((float) canvas.getWidth() * 0.755F);
        int watermarkWidth = (int) ((float) canvas.getWidth() * 0.2F);
        // The float cast keeps the aspect ratio, where integer division would round ratios below 1
        // down to 0.
        int watermarkHeight = (int) ((float) watermarkWidth / watermark.getWidth() * watermark.getHeight());
        Bitmap bitmapWatermark = Bitmap.createScaledBitmap(watermark, watermarkWidth, watermarkHeight, true);
        // setAntiAlias sets Paint.ANTI_ALIAS_FLAG again.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        Intrinsics.checkNotNullExpressionValue(bitmapWatermark, "watermark");
        Rect src = new Rect(0, 0, bitmapWatermark.getWidth(), bitmapWatermark.getHeight());
        Rect dst = new Rect(left, padding, bitmapWatermark.getWidth() + left, bitmapWatermark.getHeight() + padding);
        canvas.drawBitmap(bitmapWatermark, src, dst, paint);
    }

    // Returns the target directory on success and an empty string on failure.
    private final String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        String dir;
        // "mounted" is the value of Environment.MEDIA_MOUNTED. In that state files go under
        // external storage, otherwise under the app's files directory, in both cases inside a
        // GreenWay folder.
        if(Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
            File externalDir = Environment.getExternalStorageDirectory();
            Intrinsics.checkNotNullExpressionValue(externalDir, "Environment.getExternalStorageDirectory()");
            dir = externalDir.getAbsolutePath() + File.separator + "GreenWay";
        } else {
            File filesDir = context.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
            dir = filesDir.getAbsolutePath() + File.separator + "GreenWay";
        }

        FileOutputStream stream = null;
        try {
            File file = new File(dir, this.createFileName());
            // mkdirs creates the folder on the first save. createNewFile returns false if a file
            // with the same millisecond name already exists, and the stream then overwrites that
            // file.
            file.getParentFile().mkdirs();
            file.createNewFile();
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            Uri contentUri = Uri.fromFile(file);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            dir = "";
        } finally {
            // The close in finally also runs after a failure. An IOException from close propagates
            // out of saveBitmap and addWatermark instead of being turned into an empty string.
            if(stream != null) {
                stream.close();
            }
        }

        return dir;
    }

    private final String createFileName() {
        // Names come from milliseconds since the epoch, so they differ only for saves at least 1
        // ms apart.
        return String.valueOf(System.currentTimeMillis()) + ".jpeg";
    }

    static {
        INSTANCE = new WatermarkUtil();
    }
}
