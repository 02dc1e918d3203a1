/*
 * Holds one comment as a mutable record: ids, text, time, author, ownership and praise flags,
 * praise and reply counters, a nested list of reply comments of the same type, and attached image
 * data. The counter helpers read a null counter as zero and leave it null when asked to change it.
 * getData pushes the ownership flag into the image data on every read. imageList builds its image
 * list from that data once and then reuses it. update refreshes only the flags and counters from
 * another instance.
 */
package com.norlebex.greenway.comment.model;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class Comment {

    @Nullable
    public String cid = "";

    @Nullable
    public String ctitle = "";

    /*评论id*/
    @Nullable
    public String comment_id = "";

    /*评论时间*/
    public long comment_time;

    /*评论内容*/
    @Nullable
    public String content = "";

    /*评论人信息*/
    @Nullable

    public UserInfo userInfo;

    /*是不是我自己发布的*/
    public boolean is_owner;

    /*是否点赞*/
    public boolean is_up;

    /**
     * Boxed and nullable, so getUpCount reads null as zero and addUpCount never increments a null
     * value.
     */
    @Nullable
    /*点赞总数量*/
    public Integer up = 0;

    /*回复总数量*/
    @Nullable
    public Integer reply_count = 0;

    @Nullable
    /*父评论id*/
    public String parent_id = "";

    public int top;

    @Nullable
    /*回复*/
    public List<Comment> reply_list;

    @Nullable
    public String type = "";

    @Nullable
    public CommentImageData data;

    /**
     * 缓存数据
     */

    public ArrayList<String> images;

    public final boolean is_owner() {
        return is_owner;
    }

    public final void set_owner(boolean newBoolean) {
        is_owner = newBoolean;
    }

    public final boolean is_up() {
        return is_up;
    }

    public final void set_up(boolean newBoolean) {
        is_up = newBoolean;
    }

    @Nullable
    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(@Nullable UserInfo newUserInfo) {
        userInfo = newUserInfo;
    }

    /**
     * Before returning, sets the data's me flag from is_owner, so the flag matches ownership at
     * the moment of reading; the same object is returned, not a copy.
     */
    @Nullable
    public final CommentImageData getData() {
        CommentImageData data = this.data;
        if (data != null) {
            data.setMe(isMe());
        }
        return this.data;
    }

    public final void setData(@Nullable CommentImageData newData) {
        data = newData;
    }

    public Comment() {
    }

    @Nullable
    public final String getCid() {
        return this.cid;
    }

    public final void setCid(@Nullable String newCid) {
        this.cid = newCid;
    }

    @Nullable
    public final String getCtitle() {
        return this.ctitle;
    }

    public final void setCtitle(@Nullable String newCtitle) {
        this.ctitle = newCtitle;
    }

    @Nullable
    public final String getComment_id() {
        return this.comment_id;
    }

    public final void setComment_id(@Nullable String newComment_id) {
        this.comment_id = newComment_id;
    }

    public final long getComment_time() {
        return this.comment_time;
    }

    public final void setComment_time(long newComment_time) {
        this.comment_time = newComment_time;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String newContent) {
        this.content = newContent;
    }

    @Nullable
    public final Integer getUp() {
        return this.up;
    }

    public final void setUp(@Nullable Integer newUp) {
        this.up = newUp;
    }

    @Nullable
    public final String getParent_id() {
        return this.parent_id;
    }

    public final void setParent_id(@Nullable String newParent_id) {
        this.parent_id = newParent_id;
    }

    public final int getTop() {
        return this.top;
    }

    public final void setTop(int newTop) {
        this.top = newTop;
    }

    @Nullable
    public final List<Comment> getReply_list() {
        return this.reply_list;
    }

    public final void setReply_list(@Nullable List<Comment> newReply_list) {
        this.reply_list = newReply_list;
    }

    @Nullable
    public final Integer getReply_count() {
        return this.reply_count;
    }

    public final void setReply_count(@Nullable Integer newReply_count) {
        this.reply_count = newReply_count;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String newType) {
        this.type = newType;
    }

    /**
     * Fills the images cache from validImages() on the first call that has valid data, so a later
     * setData does not change what is returned.
     */
    @Nullable
    public final ArrayList<String> imageList() {
        CommentImageData data = getData();
        // Data that is present but not valid yields null and leaves the cache untouched; with no
        // data, any list cached earlier is returned, otherwise null.
        if (data == null || data.isValid()) {
            if (this.images == null) {
                CommentImageData currentData = getData();
                this.images = currentData != null ? currentData.validImages() : null;
            }

            return this.images;
        } else {
            return null;
        }
    }

    public final boolean isMe() {
        return is_owner;
    }

    /**
     * Only null checks are made, so an empty comment_id still counts as valid.
     */
    public final boolean isValid() {

        return (comment_id != null) && (userInfo != null);
    }

    public final boolean isPraised() {
        return is_up;
    }

    /**
     * Any non-zero value, positive or negative, counts as top.
     */
    public final boolean isTop() {
        return top != 0;
    }

    public final int getUpCount() {
        Integer up = this.up;
        return up != null ? up : 0;
    }

    /**
     * With up at 5 this stores 6; with up null nothing changes and getUpCount keeps returning 0.
     */
    public final void addUpCount() {
        Integer up = this.up;
        if (up != null) {
            this.up = up + 1;
        }
    }

    public final int getReplyCount() {
        Integer reply_count = this.reply_count;
        return reply_count != null ? reply_count : 0;
    }

    /**
     * With reply_count at 3 this stores 2; a null count stays null.
     */
    public final void reduceReplyCount() {
        Integer reply_count = this.reply_count;
        if (reply_count != null) {
            this.reply_count = reply_count - 1;
        }
    }

    public final void addReplyCount() {
        Integer reply_count = this.reply_count;
        if (reply_count != null) {
            this.reply_count = reply_count + 1;
        }
    }

    /**
     * Copies only the two flags and the two counters; ids, content, author, replies, image data
     * and the image cache keep their values. Counters are copied as they are, so a null count in
     * the argument replaces a number here.
     */
    public final void update(@NotNull Comment comment) {
        is_owner = comment.is_owner;
        is_up = comment.is_up;
        up = comment.up;
        reply_count = comment.reply_count;
    }
}
