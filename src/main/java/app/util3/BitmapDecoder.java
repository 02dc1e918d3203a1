/*
 * Loads an image file scaled down toward a requested size. A bounds-only pass reads the
 * dimensions, calculateInSampleSize turns them into a sample factor, and a second decode loads the
 * pixels at that factor.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

    /**
     * 根据图片宽高和目标宽高计算 inSampleSize,即 缩小倍数
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int widthRatio = Math.round((float) width / (float) reqWidth);
            int heightRatio = Math.round((float) height / (float) reqHeight);
            // Choosing the smaller rounded ratio keeps the result at least as large as the target
            // on one side; e.g. 4000x3000 toward 1000x1000 gives ratios 4 and 3, so 3.
            inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据图片本地路径和目标宽高 压缩出接近目标大小的 bitmap
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 1. 只解析图片尺寸，不加载像素
        options.inJustDecodeBounds = true;
        // 2. 设置 options 参数
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // 3. 获取图片宽高信息，返回的 bitmap 为 空
        BitmapFactory.decodeFile(path, options);

        // 4. 获取图片信息，计算 inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);

        // 5. 设置回真实装载
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
