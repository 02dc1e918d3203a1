package app.activity.model;

import java.io.Serializable;

/**
 * One moment ("wonder time") of an event: a picture, or a video (type 1) shown by its cover
 * imageUrl, with imagePath the picture or the video itself; its id and when it was posted (updateTime).
 */
public class EventMomentBean implements Serializable {
    public String id;
    public String imagePath;
    public String imageUrl;
    public int type;
    public String updateTime;

    public String getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
