package com.norlebex.greenway.network.model;

import java.io.Serializable;

/**
 * A picture (srcOrigin, with a smaller srcThumbnail) or a video (src, with its cover picture) of an
 * image list.
 */
public class ImageItem implements Serializable {
    public String id;
    public String src;
    public String cover_img;
    public String srcOrigin;
    public String srcThumbnail;
    public String title;

    public String getId() {
        return id;
    }

    /**
     * The video's address; null for a picture.
     */
    public String getSrc() {
        return src;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSrcOrigin() {
        return srcOrigin;
    }

    public String getSrcThumbnail() {
        return srcThumbnail;
    }

    public String getTitle() {
        return title;
    }
}
