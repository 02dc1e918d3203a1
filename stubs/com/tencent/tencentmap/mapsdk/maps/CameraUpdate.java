// Stands in for the Tencent map SDK's camera change (com.tencent.tencentmap.mapsdk.maps.CameraUpdate):
// it works out the new camera from the current one and the map view's size.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
