// Stands in for the Tencent map SDK's map options (com.tencent.tencentmap.mapsdk.maps.TencentMapOptions).
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    private String subKey;
    private String subId;

    /** The key and id of a sub-account's personalised map. */
    public TencentMapOptions setSubInfo(String subKey, String subId) {
        this.subKey = subKey;
        this.subId = subId;
        return this;
    }

    public String getSubKey() {
        return subKey;
    }

    public String getSubId() {
        return subId;
    }
}
