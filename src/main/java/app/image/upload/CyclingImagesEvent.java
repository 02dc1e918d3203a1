package app.image.upload;

import java.util.HashMap;

/** Posted when a cycling check-in's pictures are uploaded: their URLs keyed by local path (successes only). */
public class CyclingImagesEvent {
    public final HashMap<String, String> images;

    public CyclingImagesEvent(HashMap<String, String> images) {
        this.images = images;
    }

    public HashMap<String, String> getImages() {
        return images;
    }
}
