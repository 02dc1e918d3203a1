/*
 * Shared scanner constants: view and decode ratios, a delay and period in milliseconds, and
 * message type codes.
 */
package com.tencent.qbar;

public class Constant {
    public static final double ASPECT_RATIO = 1.0;
    public static final double DECODE_RATIO = 1.0;
    public static final int F_DELAY = 100;
    public static final int F_PERIOD = 1500;
    public static final double SCAN_VIEW_RATIO = 0.6;
    /**
     * QBarAIDecoder sends 2, 3 and 4 as scan success, failure and zoom messages.
     */
    public static final int TYPE_PREVIEW_SUCCESS = 1;
    public static final int TYPE_SCAN_FAIL = 3;
    public static final int TYPE_SCAN_RETRY = 5;
    public static final int TYPE_SCAN_SUCCESS = 2;
    public static final int TYPE_SCAN_ZOOM = 4;

    public Constant() {
    }
}
