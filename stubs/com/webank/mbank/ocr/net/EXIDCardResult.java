// Stands in for WeBank OCR's ID-card answer (com.webank.mbank.ocr.net.EXIDCardResult).
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String type;
    public String cardNum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String birth;
    public String office;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;
    public String sign;
    public String orderNo;
}
