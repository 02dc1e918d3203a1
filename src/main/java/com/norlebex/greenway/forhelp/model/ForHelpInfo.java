package com.norlebex.greenway.forhelp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A request for help the user sent: number, who and how to reach them, what happened, the
 * pictures, and the handling (status 0 still being handled, 1 handled with a reply, 2 cancelled).
 */
public class ForHelpInfo implements Serializable {

    public static final int STATUS_HANDLING = 0;
    public static final int STATUS_HANDLED = 1;
    public static final int STATUS_CANCELLED = 2;

    public String id;
    public String helpSn;
    public String helpMan;
    public String contactTel;
    public String helpItem;
    public String time4Add;
    public String handleReply;
    public String time4Update;
    public int status;
    public List<GalleryVosBean> galleryVos;

    public String getId() {
        return id;
    }

    public String getHelpSn() {
        return helpSn;
    }

    public String getHelpMan() {
        return helpMan;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getHelpItem() {
        return helpItem;
    }

    public String getTime4Add() {
        return time4Add;
    }

    public String getHandleReply() {
        return handleReply;
    }

    public String getTime4Update() {
        return time4Update;
    }

    public List<GalleryVosBean> getGalleryVos() {
        return galleryVos;
    }

    public boolean isCancel() {
        return status == STATUS_CANCELLED;
    }

    /**
     * True while the request is still being handled (no reply yet; it may be cancelled).
     */
    public boolean hasHandleStatus() {
        return status == STATUS_HANDLING;
    }

    /**
     * A picture sent with the request.
     */
    public static class GalleryVosBean implements Serializable {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
