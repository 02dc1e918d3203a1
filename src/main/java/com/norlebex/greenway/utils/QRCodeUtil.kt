package com.norlebex.greenway.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/** Draws QR codes (the share posters' codes) with zxing. */
object QRCodeUtil {

    /**
     * A black-on-white square QR code of [text], [size] pixels wide; null for empty text, a size
     * under 1 or text that does not fit a QR code.
     */
    @JvmStatic
    fun createQRCode(text: String?, size: Int): Bitmap? {
        if (text.isNullOrEmpty() || size < 1) {
            return null
        }
        val matrix = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            return null
        }
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
