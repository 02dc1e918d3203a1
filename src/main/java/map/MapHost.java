/*
 * Gives map components access to the hosting activity and its TencentMap, and lets them report tab
 * changes, marker clicks and queued messages back to the host.
 */
package map;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.network.model.MapTab;

public interface MapHost {

    FragmentActivity activity();

    String getScenicId();

    TencentMap getTencentMap();

    void onTabChanged(int position, MapTab mapTab);

    void sendEmptyMessage(int fetchRidersMsg);

    boolean isActivityEnable();

    boolean onMarkerClick(Marker marker);

}
