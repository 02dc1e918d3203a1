/*
 * Mutable holder for the favorite state of one item: its id and type, whether it is currently
 * favorited, a CollectApi.CollectCallback to call, and whether collecting is allowed at all. @Keep
 * keeps the class and its members through code shrinking.
 */
package com.norlebex.greenway.share.model;

import androidx.annotation.Keep;

import share.CollectApi;

/**
 * 收藏相关
 */
@Keep
public class CollectInfo {
    public String id;
    public String type;
    /** 当前是否已收藏 */
    public boolean currentFavor;
    /** 设置进来的回调 */
    public CollectApi.CollectCallback mCallback;

    /**
     * Starts true, so collecting is allowed unless setAllowCollect(false) is called.
     */
    public boolean isAllowCollect = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCurrentFavor() {
        return currentFavor;
    }

    public void setCurrentFavor(boolean currentFavor) {
        this.currentFavor = currentFavor;
    }

    public CollectApi.CollectCallback getCallback() {
        return mCallback;
    }

    public void setCallback(CollectApi.CollectCallback callback) {
        this.mCallback = callback;
    }

    public void setAllowCollect(boolean allowCollect) {
        isAllowCollect = allowCollect;
    }

    public boolean isAllowCollect() {
        return isAllowCollect;
    }
}
