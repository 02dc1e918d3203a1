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
     * A black-on-white square QR code of [text], [size] pixels wide (at least 1); empty text, or
     * text that does not fit a QR code, gives a blank white square.
     */
    @JvmStatic
    fun createQRCode(text: String?, size: Int): Bitmap {
        val side = size.coerceAtLeast(1)
        val matrix = if (text.isNullOrEmpty()) null else try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            null
        }
        val size = side
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix != null && matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
