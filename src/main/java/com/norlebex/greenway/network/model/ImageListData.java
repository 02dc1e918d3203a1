package com.norlebex.greenway.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures (list) and videos (video_list) of a place; either may be null.
 */
public class ImageListData implements Serializable {
    public List<ImageItem> list;
    public List<ImageItem> video_list;

    public List<ImageItem> getList() {
        return list;
    }

    public List<ImageItem> getVideo_list() {
        return video_list;
    }
}
