/*
 * Decodes one camera preview frame per call and reports to a UI Handler. parseFrameData crops a
 * centered square from the frame with a native routine, keeps its gray plane, scans it with the
 * shared QbarNative instance, then posts success with the decoded text, or a zoom hint, or a
 * failure code.
 */
package com.tencent.qbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.wltsdk.base.log.LogUtil;

import androidx.annotation.NonNull;

public class QBarAIDecoder {
    /**
     * Reused for every frame and cleared before results are added.
     */
    public Bundle bundle;
    public QbarNative qbarNative;
    public Handler uiHandler;

    public QBarAIDecoder(@NonNull Handler uiHandler, @NonNull QbarNative qbarNative) {
        this.uiHandler = uiHandler;
        this.bundle = new Bundle();
        this.qbarNative = qbarNative;
    }

    public void parseFrameData(byte[] data, Size size) {
        // Synchronized so frames from different threads do not share the native scanner or the
        // bundle at once.
        synchronized (this) {
            try {
                if (data != null && size != null && data.length > 0) {
                    int width = size.width;
                    int height = size.height;
                    // centered square crop whose side is the frame height
                    double heightValue = (double)height;
                    // Example: a 1920x1080 frame gives side 1080, area 1166400 and a 1749600-byte
                    // YUV 4:2:0 buffer, cropped from x = (1920 - 1080) / 2 + 1 = 421, y = 0.
                    int side = (int)(heightValue * 1.0);
                    int area = side * side;
                    byte[] cropped = new byte[area * 3 / 2];
                    byte[] gray = new byte[area];
                    QbarNative.gray_rotate_crop_sub(cropped, new int[2], data, width, height, (width - side) / 2 + 1, (height - side) / 2, side, side, 90, 0);
                    // Only the first area bytes, the luminance plane, are passed to the scanner.
                    System.arraycopy(cropped, 0, gray, 0, area);
                    this.qbarNative.scanImage(gray, side, side, 0);

                    StringBuilder dataType = new StringBuilder();
                    StringBuilder dataInfo = new StringBuilder();
                    StringBuilder charset = new StringBuilder();
                    StringBuilder extra = new StringBuilder();
                    int[] resultInfo = new int[2];
                    int resultCount = this.qbarNative.GetOneResult(dataType, dataInfo, charset, extra, resultInfo);
                    this.bundle.clear();
                    if (resultCount > 0 && !TextUtils.isEmpty(dataInfo.toString())) {
                        this.bundle.putString("dataType", dataType.toString());
                        this.bundle.putString("dataInfo", dataInfo.toString());
                        Message message = new Message();
                        message.what = 2;
                        message.setData(this.bundle);
                        // Success returns at once, so no failure message follows it.
                        this.uiHandler.sendMessage(message);
                        return;
                    }

                    // With no decoded text, a zoom factor above 1.0 is posted as message 4; the
                    // code then falls through, so message 3 is still sent afterwards.
                    QbarNative.QBarZoomInfo zoomInfo = this.qbarNative.GetZoomInfo();
                    if (zoomInfo != null && zoomInfo.isZoom && zoomInfo.zoomFactor > 1.0F) {
                        this.bundle.putFloat("zoomFactor", zoomInfo.zoomFactor);
                        Message message = new Message();
                        message.what = 4;
                        message.setData(this.bundle);
                        this.uiHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e.getMessage());
            }

            // Also reached for empty or null input and after an exception.
            this.uiHandler.sendEmptyMessage(3);
        }
    }
}
