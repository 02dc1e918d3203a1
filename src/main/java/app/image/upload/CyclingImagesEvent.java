package app.image.upload;

import java.util.HashMap;

/**
 * Posted (sticky) when a cycling batch is uploaded: the address of each picture, by its local path.
 */
public class CyclingImagesEvent {
    public final HashMap<String, String> images;

    public CyclingImagesEvent(HashMap<String, String> images) {
        this.images = images;
    }
}
