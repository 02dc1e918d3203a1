/*
 * Holds one entry of an image list, a picture or a video, and lets it pass between Android
 * components either by Java serialization or as a Parcelable, whose read and write paths must stay
 * in step.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture (srcOrigin, with a smaller srcThumbnail) or a video (src, with its cover picture) of an
 * image list.
 */
public class ImageItem implements Serializable, Parcelable {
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

    public ImageItem() {
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them (id, src, cover_img,
     * srcOrigin, srcThumbnail, title); changing only one side shifts every later value into the
     * wrong field.
     */
    protected ImageItem(Parcel in) {
        id = in.readString();
        src = in.readString();
        cover_img = in.readString();
        srcOrigin = in.readString();
        srcThumbnail = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(src);
        dest.writeString(cover_img);
        dest.writeString(srcOrigin);
        dest.writeString(srcThumbnail);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents: the parcel holds only strings, no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays;
     * without it, reading an ImageItem from a Parcel fails.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
