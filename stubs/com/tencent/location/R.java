// Stands in for the R class of the Tencent location SDK's AAR (com.tencent.location.R): its one string
// that the code reads lives in the app's res/values/outside_strings.xml.
package com.tencent.location;

public final class R {
    public static final class string {
        public static final int permission_reason = com.norlebex.greenway.R.string.permission_reason;
    }
}
