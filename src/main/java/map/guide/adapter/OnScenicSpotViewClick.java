package map.guide.adapter;

import com.norlebex.greenway.network.model.ParkRes;

import org.jetbrains.annotations.NotNull;

/**
 * Actions of a scenic-spot card on the guide map: close it, play its commentary, navigate there, share it.
 */
public interface OnScenicSpotViewClick {
    void onClose(@NotNull ParkRes park);

    void onExplain(@NotNull ParkRes park);

    void onNavigation(@NotNull ParkRes park);

    void onShare(@NotNull ParkRes park);
}
