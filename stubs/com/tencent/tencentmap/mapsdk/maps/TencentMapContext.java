// Stands in for the Tencent map SDK's map context (com.tencent.tencentmap.mapsdk.maps.TencentMapContext).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapContext {
    private final Context context;

    public TencentMapContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
