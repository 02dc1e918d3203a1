// Stands in for the Tencent map SDK's overlay interface (com.tencent.tencentmap.mapsdk.maps.interfaces.Removable).
package com.tencent.tencentmap.mapsdk.maps.interfaces;

public interface Removable {
    void remove();

    boolean isRemoved();
}
