/*
 * Callbacks for the navigate, share and close buttons of a park card.
 */
package map.guide.adapter;

import com.norlebex.greenway.network.model.ParkRes;

import org.jetbrains.annotations.NotNull;

public interface OnCommonViewClick {
    void onNavigate(@NotNull ParkRes park);

    void onShare(@NotNull ParkRes park);

    void onClose(@NotNull ParkRes park);
}
