package com.tencent.wltsdk.base.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Lays maskColor over the image where the image is not transparent (a half-transparent colour
 * darkens or tints it).
 */
class ColorMaskTransformation(@ColorInt private val maskColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = maskColor
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return result
    }

    override fun equals(other: Any?): Boolean = other is ColorMaskTransformation && other.maskColor == maskColor

    override fun hashCode(): Int = ID.hashCode() + maskColor * 31

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + maskColor).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.tencent.wltsdk.base.image.ColorMaskTransformation 1"
    }
}
