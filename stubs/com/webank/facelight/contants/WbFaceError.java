// Stands in for the WeBank face-verification SDK's error (com.webank.facelight.contants.WbFaceError).
package com.webank.facelight.contants;

public class WbFaceError {
    public static final String WBFaceErrorDomainLoginServer = "WBFaceErrorDomainLoginServer";

    private final String domain;
    private final String code;
    private final String desc;

    public WbFaceError(String domain, String code, String desc) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
