package com.tencent.map.track.upload;

import java.util.HashMap;
import java.util.Map;

public final class PayloadUtil {
    private PayloadUtil() {
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /** Headers of an upload: JSON body, and the device id so the server can tell devices apart. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("X-Device-Id", DeviceIds.getDeviceId());
        return headers;
    }

    /** The host as shown in an error report: at most its first 16 characters. */
    public static String describeHost(String host) {
        if (host == null) {
            return "";
        }
        return host.length() > 16 ? host.substring(0, 16) : host;
    }
}
