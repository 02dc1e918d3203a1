package listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlebex.greenway.network.model.ParkRes;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** What a guide map screen hears from its lists and cards: a marker picked, the camera moved, a route asked for. */
public interface MapGuideListener {
    void onItemClickMarker(@NonNull LatLng latLng, boolean isNearest);

    void onChangeMapLocation(@NonNull LatLng latLng);

    void onDrawMapRoute(@NonNull ParkRes endPoi);

    void onDismissLastMarker(@Nullable String lastMarkerId);
}
