package com.tencent.wltsdk.qbar

/**
 * Hears a QR scanner: a code was read (its text), or the scan restarted.
 */
interface OnQRCodeScanListener {
    fun onScanSuccess(result: String)

    fun onScanReset(isShowScanLine: Boolean)
}
