package app.activity.model;

import java.io.Serializable;

/** One picture of an activity's gallery as the server sends it: its address. */
public class GalleryVo implements Serializable {
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
