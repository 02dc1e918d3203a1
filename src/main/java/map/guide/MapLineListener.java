/*
 * Callbacks for list events. onLineSelected passes a position, a non-null MapItemData and an int
 * named deep. onLineItemClick passes an item, an Audio and a position.
 */
package map.guide;

import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.MapItemData;

import org.jetbrains.annotations.NotNull;

public interface MapLineListener {
    void onLineSelected(int position, @NotNull MapItemData itemData, int deep);

    void onLineItemClick(@NotNull MapItemData itemData, @NotNull Audio audio, int position);
}
