/*
 * Glide transformation that clips an image to the shape of a drawable. The mask is drawn first
 * into a new ARGB_8888 bitmap, then the source is drawn over it with SRC_IN, so source pixels
 * survive only where the mask has coverage. Equality, hash code and the disk cache key all depend
 * only on maskId, so transformations with the same mask are interchangeable for caching.
 */
package com.tencent.wltsdk.base.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tencent.wltsdk.base.system.BaseApplication
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.security.MessageDigest

/**
 * 用 maskId 对应的 drawable 作为遮罩裁剪图片
 * 图片支持透明
 * */
class MaskTransformation(@DrawableRes private val maskId: Int) : BitmapTransformation() {

    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other?.javaClass != MaskTransformation::class.java){
            return false
        }
        val that = other as MaskTransformation
        return maskId == that.maskId
    }

    override fun hashCode(): Int {
        // Depends on maskId alone, matching equals.
        return 1630169542 + maskId * 31
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Uses the source's own size and ignores outWidth and outHeight, so the image is not
        // resized.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)

        val mask = ContextCompat.getDrawable(BaseApplication.instance, maskId)
        // Stretches the mask to the source size whatever the mask's own proportions are.
        mask?.setBounds(0, 0, width, height)
        val canvas = Canvas(result)

        mask?.draw(canvas)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)// SRC_IN 显示上层和下层绘图重叠的部分的上层绘图
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing VERSION changes ID and so invalidates results cached under the old key.
        messageDigest.update((ID + maskId).toByteArray(Charsets.UTF_8))
    }

    companion object{
        private const val VERSION = 1
        private const val ID = "com.tencent.wltsdk.base.MaskTransformation $VERSION"
    }
}
