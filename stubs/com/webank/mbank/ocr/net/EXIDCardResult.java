// Stands in for the WeBank OCR SDK's identity-card result (com.webank.mbank.ocr.net.EXIDCardResult):
// the fields a scan fills. The OCR stand-in never scans, so they stay empty.
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class EXIDCardResult implements Serializable {
    public String cardNum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String birth;
    public String office;
    public String validDate;
}
