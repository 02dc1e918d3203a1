// Stands in for the Tencent COS SDK's string helper (com.tencent.cos.xml.utils.StringUtils), the only
// part of the COS SDK that the code uses.
package com.tencent.cos.xml.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
