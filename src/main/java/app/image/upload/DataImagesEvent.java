package app.image.upload;

import java.util.HashMap;

/**
 * Posted (sticky) when a data batch is uploaded: the address of each picture, by its local path.
 */
public class DataImagesEvent {
    public final HashMap<String, String> images;

    public DataImagesEvent(HashMap<String, String> images) {
        this.images = images;
    }
}
