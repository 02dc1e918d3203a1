package map.guide;

import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.MapItemData;

import ix.d_2;

/**
 * Callbacks for choosing a map line and for clicking an item's audio.
 */
public interface MapLineListener {
    void onLineSelected(int position, @d_2 MapItemData itemData, int deep);

    void onLineItemClick(@d_2 MapItemData itemData, @d_2 Audio audio, int position);
}
