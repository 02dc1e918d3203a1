/*
 * Carries the content of one share (link url, picture, title and summary) plus an optional
 * mini-program id and path and a full-screen live flag. It travels between components as a
 * Parcelable, for example as the share_data extra that ShareToQQActivity reads. The four text
 * getters pass their values through FormatUtils.nullToEmpty, while isMiniProgram and isValid
 * decide whether the data is usable. writeToParcel and the Parcel constructor must list the fields
 * in the same order, since Parcel reads are positional.
 */
package com.norlebex.greenway.share.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.FormatUtils;

@Keep
public class ShareInfo implements Parcelable {
    /**
     * These start as empty strings, but a constructor or setter can replace them with null, and
     * the getters pass them through FormatUtils.nullToEmpty.
     */
    public String url = "";
    public String pic = "";
    public String title = "";
    public String content = "";

    /**
     * 小程序参数
     */
    public boolean isMiniProgram;
    public String miniProgramId;
    public String miniProgramPath;

    public boolean isFullScreenLiveShare;

    public ShareInfo(String url, String pic, String title, String content) {
        this.url = url;
        this.pic = pic;
        this.title = title;
        this.content = content;
    }

    /**
     * The argument order differs from the four-argument constructor: title comes first and url
     * third. This constructor also sets isMiniProgram to true.
     */
    public ShareInfo(String title, String thumb, String url, String content, String miniProgramId, String miniProgramPath) {
        this.title = title;
        this.pic = thumb;
        this.url = url;
        this.content = content;

        this.isMiniProgram = true;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public boolean isMiniProgram() {
        // True only when the flag is set and both id and path are non-empty, so calling
        // setMiniProgram(true) alone is not enough.
        return isMiniProgram && !TextUtils.isEmpty(miniProgramId) && !TextUtils.isEmpty(miniProgramPath);
    }

    public String getMiniProgramId() {
        // Returned as stored, without the nullToEmpty pass that the other getters use.
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return FormatUtils.nullToEmpty(miniProgramPath);
    }

    public boolean isValid() {
        // Reads the raw fields and requires a non-empty url plus a non-empty title or content. A
        // url with only content is valid; a title with no url is not.
        return (!TextUtils.isEmpty(url) && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMiniProgram(boolean miniProgram) {
        isMiniProgram = miniProgram;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public boolean isFullScreenLiveShare() {
        return isFullScreenLiveShare;
    }

    public void setFullScreenLiveShare(boolean isFullScreenLiveShare) {
        this.isFullScreenLiveShare = isFullScreenLiveShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // Booleans are written as one byte, 1 or 0, and read back as true when non-zero.
        dest.writeByte((byte) (this.isMiniProgram ? 1 : 0));
        dest.writeString(this.miniProgramId);
        dest.writeString(this.miniProgramPath);
        dest.writeByte((byte) (this.isFullScreenLiveShare ? 1 : 0));
    }

    /**
     * Reads in exactly the writeToParcel order; readString gives null for any string field that
     * was null when written.
     */
    public ShareInfo(Parcel in) {
        this.url = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.isMiniProgram = in.readByte() != 0;
        this.miniProgramId = in.readString();
        this.miniProgramPath = in.readString();
        this.isFullScreenLiveShare = in.readByte() != 0;
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
