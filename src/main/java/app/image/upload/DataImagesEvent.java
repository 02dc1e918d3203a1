package app.image.upload;

import java.util.HashMap;

/** Posted when a batch of data pictures is uploaded: their URLs keyed by local path (successes only). */
public class DataImagesEvent {
    public final HashMap<String, String> images;

    public DataImagesEvent(HashMap<String, String> images) {
        this.images = images;
    }

    public HashMap<String, String> getImages() {
        return images;
    }
}
