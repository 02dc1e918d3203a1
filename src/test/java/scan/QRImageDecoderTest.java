/*
 * QR pictures are made in memory with ZXing, written as PNG temp files, and passed by path to
 * QRImageDecoder.decode, which should return the encoded text. A blank picture and a path with no
 * file should both give null. NATIVE graphics mode makes Bitmap pixels and PNG compression real
 * rather than shadowed.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reading a QR code from a picture (the scan screen's album entry).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRImageDecoderTest {

    /**
     * ZXing gives a 240 by 240 matrix of on and off cells. Each cell is copied pixel by pixel into
     * the bitmap as black or white.
     */
    public static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static String save(Bitmap bitmap) throws Exception {
        // The decoder takes a file path, so the bitmap is written to disk first.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void readsTheCodeInAPicture() throws Exception {
        assertEquals("https://oss-cdc.company.example/qr/?i=spot-1", QRImageDecoder.decode(save(qr("https://oss-cdc.company.example/qr/?i=spot-1"))));
    }

    @Test
    public void aPictureWithoutCodeOrNoPictureGivesNothing() throws Exception {
        // An all-white image has no finder patterns, so there is no code to find.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(QRImageDecoder.decode(save(blank)));
        assertNull(QRImageDecoder.decode("/no/such/picture.png"));
    }
}
