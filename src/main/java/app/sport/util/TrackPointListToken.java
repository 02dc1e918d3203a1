/*
 * Gives Gson the full ArrayList<LatLng> type so stored track JSON becomes LatLng points.
 */
package app.sport.util;

import com.google.gson.reflect.TypeToken;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public final class TrackPointListToken extends TypeToken<ArrayList<LatLng>> {
}
