/*
 * Extends the park card callbacks with a request to open a park's detail.
 */
package map.guide.adapter;

import com.norlebex.greenway.network.model.ParkRes;

import org.jetbrains.annotations.NotNull;

/**
 * 停车详情页操作监听
 */
public interface ParkDetailActionListener extends OnCommonViewClick {
    void onParkDetail(@NotNull ParkRes park);
}
