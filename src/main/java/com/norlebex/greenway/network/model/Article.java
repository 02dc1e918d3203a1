/*
 * Carries one record mapped from JSON by Gson using field names, with @SerializedName placing the
 * key "liveId" into id. Strings marked @NotNull start as "" (opstatus as "3"), and their setters
 * throw on a null argument. @Nullable fields and the boxed Integers may hold null. Nearly every
 * method is a plain getter or setter over public fields, so the same state can be changed with or
 * without those null checks. Two derived tests read that state: isSlowLive looks only at liveType,
 * and isValid looks only at id. No call order is required.
 */
package com.norlebex.greenway.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.norlebex.greenway.share.model.ShareInfo;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bean class for Article
 */

@Keep
public final class Article {
   /**
    * Gson fills this from the JSON key "liveId", not "id". While it stays "", isValid returns
    * false.
    */
   @SerializedName("liveId")
   @NotNull
   public String id = "";
   @NotNull
   public String title = "";
   @NotNull
   public String trace_id = "";
   @Nullable
   public String audience = "";
   @NotNull
   public String brief = "";
   @NotNull
   public String description = "";
   @NotNull
   public String imageUrl = "";
   /**
    * Unlike most strings here, affiliation has no initialiser, so it is null until set or read
    * from JSON. The same holds for seq, pushTime, tag, endTime, tagId, tagName, pushStatus and
    * share.
    */
   @Nullable
   public String affiliation;
   @NotNull
   public String liveBack = "";
   @NotNull
   public String livePlate = "";
   @Nullable
   public String play = "";
   @NotNull
   public String playDelay = "";
   /**
    * Stays "3" when a response omits the key. Gson builds the object through the implicit
    * no-argument constructor, which runs these initialisers before any fields are read.
    */
   @NotNull
   public String opstatus = "3";
   @Nullable
   public String seq;
   @Nullable
   public String pushTime;
   @Nullable
   public String tag;
   @Nullable
   public String endTime;
   @Nullable
   public String tagId;
   @Nullable
   public String tagName;
   @Nullable
   public String plateDes = "";
   /**
    * These primitive ints read as 0 when the key is missing, so an absent count and a count of
    * zero look the same to callers.
    */
   public int subscribeStatus;
   public int subscribeNum;
   /**
    * Boxed so that a missing value stays null rather than 0. Unboxing it without a null check
    * throws NullPointerException.
    */
   @Nullable
   public Integer isDelete;
   @Nullable
   public String pushStatus;
   @Nullable
   public ShareInfo share;
   @Nullable
   public Integer status;
   @Nullable
   public Integer pageIndex;
   @Nullable
   public Integer pageSize;
   /**
    * Starts at 1, so a newly created Article reports isSlowLive as true until another type is set.
    */
   public int liveType = 1;
   /**
    * startTime is a long defaulting to 0, while pushTime and endTime are strings, so these times
    * cannot be compared without converting one form.
    */
   public long startTime;

   @Nullable
   public final String getAffiliation() {
      return this.affiliation;
   }

   public final void setAffiliation(@Nullable String affiliation) {
      this.affiliation = affiliation;
   }

   @Nullable
   public final String getAudience() {
      return this.audience;
   }

   public final void setAudience(@Nullable String audience) {
      this.audience = audience;
   }

   @NotNull
   public final String getBrief() {
      return this.brief;
   }

   public final void setBrief(@NotNull String brief) {
      Intrinsics.checkNotNullParameter(brief, "<set-?>");
      this.brief = brief;
   }

   @NotNull
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@NotNull String description) {
      Intrinsics.checkNotNullParameter(description, "<set-?>");
      this.description = description;
   }

   @Nullable
   public final String getEndTime() {
      return this.endTime;
   }

   public final void setEndTime(@Nullable String endTime) {
      this.endTime = endTime;
   }

   @NotNull
   public final String getId() {
      return this.id;
   }

   /**
    * An empty string passes the null check, but isValid will then report false.
    */
   public final void setId(@NotNull String id) {
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      this.id = id;
   }

   @NotNull
   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final void setImageUrl(@NotNull String imageUrl) {
      Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
      this.imageUrl = imageUrl;
   }

   @NotNull
   public final String getLiveBack() {
      return this.liveBack;
   }

   public final void setLiveBack(@NotNull String liveBack) {
      Intrinsics.checkNotNullParameter(liveBack, "<set-?>");
      this.liveBack = liveBack;
   }

   @NotNull
   public final String getLivePlate() {
      return this.livePlate;
   }

   public final void setLivePlate(@NotNull String livePlate) {
      Intrinsics.checkNotNullParameter(livePlate, "<set-?>");
      this.livePlate = livePlate;
   }

   @Nullable
   public final String getPlay() {
      return this.play;
   }

   public final void setPlay(@Nullable String play) {
      this.play = play;
   }

   @NotNull
   public final String getPlayDelay() {
      return this.playDelay;
   }

   public final void setPlayDelay(@NotNull String playDelay) {
      Intrinsics.checkNotNullParameter(playDelay, "<set-?>");
      this.playDelay = playDelay;
   }

   @NotNull
   public final String getOpstatus() {
      return this.opstatus;
   }

   public final void setOpstatus(@NotNull String opstatus) {
      Intrinsics.checkNotNullParameter(opstatus, "<set-?>");
      this.opstatus = opstatus;
   }

   @Nullable
   public final String getSeq() {
      return this.seq;
   }

   public final void setSeq(@Nullable String seq) {
      this.seq = seq;
   }

   @Nullable
   public final String getPushTime() {
      return this.pushTime;
   }

   public final void setPushTime(@Nullable String pushTime) {
      this.pushTime = pushTime;
   }

   @Nullable
   public final String getTag() {
      return this.tag;
   }

   public final void setTag(@Nullable String tag) {
      this.tag = tag;
   }

   @Nullable
   public final String getTagId() {
      return this.tagId;
   }

   public final void setTagId(@Nullable String tagId) {
      this.tagId = tagId;
   }

   @Nullable
   public final String getTagName() {
      return this.tagName;
   }

   public final void setTagName(@Nullable String tagName) {
      this.tagName = tagName;
   }

   @Nullable
   public final String getPlateDes() {
      return this.plateDes;
   }

   public final void setPlateDes(@Nullable String plateDes) {
      this.plateDes = plateDes;
   }

   public final int getSubscribeStatus() {
      return this.subscribeStatus;
   }

   public final void setSubscribeStatus(int subscribeStatus) {
      this.subscribeStatus = subscribeStatus;
   }

   public final int getSubscribeNum() {
      return this.subscribeNum;
   }

   public final void setSubscribeNum(int subscribeNum) {
      this.subscribeNum = subscribeNum;
   }

   /**
    * Named like a boolean getter, but it returns the boxed Integer, which is null when never set.
    * Its setter is setDelete.
    */
   @Nullable
   public final Integer isDelete() {
      return this.isDelete;
   }

   public final void setDelete(@Nullable Integer isDelete) {
      this.isDelete = isDelete;
   }

   @Nullable
   public final String getPushStatus() {
      return this.pushStatus;
   }

   public final void setPushStatus(@Nullable String pushStatus) {
      this.pushStatus = pushStatus;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@NotNull String title) {
      Intrinsics.checkNotNullParameter(title, "<set-?>");
      this.title = title;
   }

   @NotNull
   public final String getTrace_id() {
      return this.trace_id;
   }

   public final void setTrace_id(@NotNull String trace_id) {
      Intrinsics.checkNotNullParameter(trace_id, "<set-?>");
      this.trace_id = trace_id;
   }

   @Nullable
   public final ShareInfo getShare() {
      return this.share;
   }

   public final void setShare(@Nullable ShareInfo share) {
      this.share = share;
   }

   @Nullable
   public final Integer getStatus() {
      return this.status;
   }

   public final void setStatus(@Nullable Integer status) {
      this.status = status;
   }

   @Nullable
   public final Integer getPageIndex() {
      return this.pageIndex;
   }

   public final void setPageIndex(@Nullable Integer pageIndex) {
      this.pageIndex = pageIndex;
   }

   @Nullable
   public final Integer getPageSize() {
      return this.pageSize;
   }

   public final void setPageSize(@Nullable Integer pageSize) {
      this.pageSize = pageSize;
   }

   public final int getLiveType() {
      return this.liveType;
   }

   public final void setLiveType(int liveType) {
      this.liveType = liveType;
   }

   /**
    * True only when liveType is exactly 1, the field's default. For example, liveType 2 or 0 gives
    * false.
    */
   public final boolean isSlowLive() {
      return this.liveType == 1;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   /**
    * TextUtils.isEmpty counts both null and "" as empty. So the default "" and a null written
    * straight into the public field both give false, while any non-empty id, even " ", gives true.
    */
   public final boolean isValid() {
      return !TextUtils.isEmpty(this.id);
   }
}
