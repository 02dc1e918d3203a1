/*
 * Single-method callback that receives the car park chosen as selected.
 */
package map.guide.adapter;

import com.norlebex.greenway.network.model.ParkRes;

import org.jetbrains.annotations.NotNull;

/**
 * 车位选中监听
 */
public interface ParkSelectListener {

    void onSelect(@NotNull ParkRes park);

}
