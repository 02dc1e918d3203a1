package com.norlebex.greenway.login.certification.manager;

/**
 * Outcomes of an ID-card scan: the OCR service accepted the session, the scan gave a result, or
 * either step failed (isNetError when the network was the cause).
 */
public interface OCRSignCallBack {
    void onOCRLoginSuccess();

    void onOCRFailure(boolean isNetError);

    void onOCRScanSuccess();
}
