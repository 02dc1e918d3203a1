package scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.io.File
import java.io.FileInputStream

/**
 * Reads the QR code (or other barcode) in a picture.
 */
object QRImageDecoder {

    /**
     * The code's text in the image file at path, or null when the file is no picture or holds no
     * code.
     */
    @JvmStatic
    fun decode(path: String): String? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) } ?: return null
        return decode(bitmap)
    }

    @JvmStatic
    fun decode(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) {
            return null
        }
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8"))
        }
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            null
        } catch (e: ReaderException) {
            null
        }
    }
}
