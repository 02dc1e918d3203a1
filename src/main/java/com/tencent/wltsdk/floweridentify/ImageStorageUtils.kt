/*
 * Turns encoded camera image bytes into upright JPEGs, either written to the public DCIM/Camera
 * folder or returned as bytes. Both public paths decode and rotate the bytes through
 * getRotationBitmap, then re-encode them at JPEG quality 80. compressAndRotationImage takes its
 * angle from the image's own EXIF orientation via getRotationDegrees, while saveImage takes the
 * angle from the caller. Failures are logged and reported through the return value rather than
 * thrown.
 */
package com.tencent.wltsdk.floweridentify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment

import com.tencent.wltsdk.base.log.LogUtil

import androidx.exifinterface.media.ExifInterface as ExifReader

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageStorageUtils {

    private val TAG = "camera"
    /**
     * Resolved once, when the object is first used; DIRECTORY is built from it.
     */
    val DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
    val DIRECTORY = "$DCIM/Camera"

    /**
     * 存储图像
     *
     * @param name 存储图像的文件名
     */
    fun saveImage(name: String, data: ByteArray, degree: Int): String {
        // The degree value is applied as given; the result is the written path, or an empty string
        // if any step throws.
        try {
            val path = generateFilepath(name)
            val bitmap = getRotationBitmap(data, degree)
            val file = File(path)
            // An existing file with the same name is removed first, so reusing a name overwrites
            // the earlier image.
            if (file.exists()) file.delete()
            val out = FileOutputStream(path)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
            return path
        } catch (e: Exception) {
            LogUtil.e("", e)
            return ""
        }
    }

    private fun generateFilepath(title: String): String {
        val file =File(DIRECTORY)
        if (!file.exists()) {
            file.mkdirs()
        }
        // A title of IMG_1 yields IMG_1.jpg inside the Camera folder under DCIM; the folder is
        // created on demand before the path is returned.
        return "$DIRECTORY/$title.jpg"
    }

    /**
     * 根据旋转角度，生成旋转的Bitmap
     *
     * @param data 原始的数据
     * @param rotationDegrees 旋转角度
     */
    private fun getRotationBitmap(data: ByteArray, rotationDegrees: Int): Bitmap {
        // decodeByteArray returns null for bytes it cannot decode; the next use of the bitmap then
        // throws, and both callers catch that.
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // At 0 the decoded bitmap is returned unchanged; otherwise a new bitmap of the rotated
        // size is made, so 90 on a 4000x3000 image gives 3000x4000, with filtering on for the
        // resampled pixels.
        if (rotationDegrees != 0) {
            val matrix = Matrix()
            matrix.reset()
            matrix.setRotate(rotationDegrees.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    /**
     *根据Exif接口查询原图的角度，处理结果并压缩
     */
    fun compressAndRotationImage(data: ByteArray): ByteArray? {
        try {
            // The angle comes from the image itself, so the pixels of the re-encoded result are
            // already upright.
            val rotationDegrees = getRotationDegrees(data)
            val bitmap = getRotationBitmap(data, rotationDegrees)
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            return outputStream.toByteArray()
        } catch (e: Exception) {
            LogUtil.e("", e)
            return null
        }
    }

    /**
     * 根据EXIF相关信息，获取图片的旋转角度
     *
     * @param data 原始的图像数据
     * return 图像旋转的角度(0, 90, 180, 270)
     */
    fun getRotationDegrees(data: ByteArray): Int {
        // Only the three pure rotations map to an angle; a missing tag, a mirrored orientation or
        // a read error all leave 0, and callers then skip rotation.
        var rotationDegrees = 0
        try {
            val exif = ExifReader(ByteArrayInputStream(data))
            when (exif.getAttributeInt(ExifReader.TAG_ORIENTATION, ExifReader.ORIENTATION_NORMAL)) {
                ExifReader.ORIENTATION_ROTATE_90 -> rotationDegrees = 90
                ExifReader.ORIENTATION_ROTATE_180 -> rotationDegrees = 180
                ExifReader.ORIENTATION_ROTATE_270 -> rotationDegrees = 270
            }
        } catch (e: Exception) {
            LogUtil.e("", e)
        }
        return rotationDegrees
    }

}
