// Stands in for Tencent's native QR scanner QBar (com.tencent.qbar.QbarNative, a JNI library with AI
// detection models), which cannot load on this machine. A small working replacement: the grey frame
// given to scanImage is decoded with zxing core (served), and the crop/rotate helper works on the
// luminance plane in Java. Zoom advice is never given.
package com.tencent.qbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class QbarNative {

    public static class QbarAiModelParam {
        public String detect_model_bin_path_;
        public String detect_model_param_path_;
        public String superresolution_model_bin_path_;
        public String superresolution_model_param_path_;
    }

    public static class QBarZoomInfo {
        public boolean isZoom;
        public float zoomFactor;
    }

    private boolean initialised;
    private Result lastResult;

    /** 0 when ready. */
    public int init(int searchMode, int mode, String readers, String charset, QbarAiModelParam param) {
        initialised = true;
        return 0;
    }

    public int setReaders(int[] readers, int count) {
        return initialised ? 0 : -1;
    }

    /** Decodes a grey (one byte a pixel) frame; 0 when something was read. */
    public int scanImage(byte[] gray, int width, int height, int mode) {
        lastResult = null;
        if (!initialised || gray == null || gray.length < width * height) {
            return -1;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false);
        try {
            lastResult = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return 0;
        } catch (ReaderException e) {
            return -1;
        }
    }

    /** Fills the last scan's result; the number of results (0 or 1). */
    public int GetOneResult(StringBuilder dataType, StringBuilder dataInfo, StringBuilder charset,
                            StringBuilder extra, int[] resultInfo) {
        if (lastResult == null) {
            return 0;
        }
        dataType.append(lastResult.getBarcodeFormat().name());
        dataInfo.append(lastResult.getText());
        charset.append("UTF-8");
        lastResult = null;
        return 1;
    }

    public QBarZoomInfo GetZoomInfo() {
        return new QBarZoomInfo();
    }

    public int release() {
        initialised = false;
        lastResult = null;
        return 0;
    }

    /**
     * Crops (left, top, cropWidth x cropHeight) out of the luminance plane of an NV21 frame
     * (srcWidth x srcHeight) and rotates it by angle (0, 90, 180, 270) into out; outSize gets the
     * result's width and height.
     */
    public static int gray_rotate_crop_sub(byte[] out, int[] outSize, byte[] src, int srcWidth, int srcHeight,
                                           int left, int top, int cropWidth, int cropHeight, int angle, int flag) {
        if (src == null || out == null || left < 0 || top < 0 || left + cropWidth > srcWidth
                || top + cropHeight > srcHeight || out.length < cropWidth * cropHeight) {
            return -1;
        }
        boolean swap = angle == 90 || angle == 270;
        int outW = swap ? cropHeight : cropWidth;
        int outH = swap ? cropWidth : cropHeight;
        for (int y = 0; y < cropHeight; y++) {
            for (int x = 0; x < cropWidth; x++) {
                byte v = src[(top + y) * srcWidth + left + x];
                int ox;
                int oy;
                switch (angle) {
                    case 90:
                        ox = cropHeight - 1 - y;
                        oy = x;
                        break;
                    case 180:
                        ox = cropWidth - 1 - x;
                        oy = cropHeight - 1 - y;
                        break;
                    case 270:
                        ox = y;
                        oy = cropWidth - 1 - x;
                        break;
                    default:
                        ox = x;
                        oy = y;
                        break;
                }
                out[oy * outW + ox] = v;
            }
        }
        if (outSize != null && outSize.length >= 2) {
            outSize[0] = outW;
            outSize[1] = outH;
        }
        return 0;
    }
}
