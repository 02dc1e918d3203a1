package com.norlebex.greenway.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.norlebex.greenway.share.model.ShareInfo;

import app.util2.i0_2;

import hg.c_2;

import hu.x_2;

import ix.d_2;
import ix.e_2;

/**
 * Bean class for Article
 */

@Keep
@x_2(
    d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0017\n\u0002\u0010\b\n\u0002\b+\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u001d\n\u0002\u0010\u000b\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010k\u001a\u00020lJ\u0006\u0010m\u001a\u00020lR\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001e\u0010\u0015\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0006\"\u0004\b\u0017\u0010\bR\u001a\u0010\u0018\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001e\u0010\u001b\u001a\u0004\u0018\u00010\u001cX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010 \u001a\u0004\b\u001b\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u001a\u0010!\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0006\"\u0004\b#\u0010\bR\u001a\u0010$\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u0006\"\u0004\b&\u0010\bR\u001a\u0010'\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\u001a\u0010,\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010\u0006\"\u0004\b.\u0010\bR\u001e\u0010/\u001a\u0004\u0018\u00010\u001cX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010 \u001a\u0004\b0\u0010\u001d\"\u0004\b1\u0010\u001fR\u001e\u00102\u001a\u0004\u0018\u00010\u001cX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010 \u001a\u0004\b3\u0010\u001d\"\u0004\b4\u0010\u001fR\u001c\u00105\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b6\u0010\u0006\"\u0004\b7\u0010\bR\u001c\u00108\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b9\u0010\u0006\"\u0004\b:\u0010\bR\u001a\u0010;\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b<\u0010\u0006\"\u0004\b=\u0010\bR\u001c\u0010>\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b?\u0010\u0006\"\u0004\b@\u0010\bR\u001c\u0010A\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u0010\u0006\"\u0004\bC\u0010\bR\u001c\u0010D\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bE\u0010\u0006\"\u0004\bF\u0010\bR\u001c\u0010G\u001a\u0004\u0018\u00010HX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bI\u0010J\"\u0004\bK\u0010LR\u001a\u0010M\u001a\u00020NX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010P\"\u0004\bQ\u0010RR\u001e\u0010S\u001a\u0004\u0018\u00010\u001cX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010 \u001a\u0004\bT\u0010\u001d\"\u0004\bU\u0010\u001fR\u001a\u0010V\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bW\u0010)\"\u0004\bX\u0010+R\u001a\u0010Y\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bZ\u0010)\"\u0004\b[\u0010+R\u001c\u0010\\\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b]\u0010\u0006\"\u0004\b^\u0010\bR\u001c\u0010_\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b`\u0010\u0006\"\u0004\ba\u0010\bR\u001c\u0010b\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bc\u0010\u0006\"\u0004\bd\u0010\bR\u001a\u0010e\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bf\u0010\u0006\"\u0004\bg\u0010\bR\u001a\u0010h\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bi\u0010\u0006\"\u0004\bj\u0010\b\u00a8\u0006n",
    d2 = {"Lcom/norlebex/greenway/network/model/Article;", "", "()V", "affiliation", "", "getAffiliation", "()Ljava/lang/String;", "setAffiliation", "(Ljava/lang/String;)V", "audience", "getAudience", "setAudience", "brief", "getBrief", "setBrief", "description", "getDescription", "setDescription", "endTime", "getEndTime", "setEndTime", "id", "getId", "setId", "imageUrl", "getImageUrl", "setImageUrl", "isDelete", "", "()Ljava/lang/Integer;", "setDelete", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "liveBack", "getLiveBack", "setLiveBack", "livePlate", "getLivePlate", "setLivePlate", "liveType", "getLiveType", "()I", "setLiveType", "(I)V", "opstatus", "getOpstatus", "setOpstatus", "pageIndex", "getPageIndex", "setPageIndex", "pageSize", "getPageSize", "setPageSize", "plateDes", "getPlateDes", "setPlateDes", "play", "getPlay", "setPlay", "playDelay", "getPlayDelay", "setPlayDelay", "pushStatus", "getPushStatus", "setPushStatus", "pushTime", "getPushTime", "setPushTime", "seq", "getSeq", "setSeq", "share", "Lcom/norlebex/greenway/share/model/ShareInfo;", "getShare", "()Lcom/norlebex/greenway/share/model/ShareInfo;", "setShare", "(Lcom/norlebex/greenway/share/model/ShareInfo;)V", "startTime", "", "getStartTime", "()J", "setStartTime", "(J)V", "status", "getStatus", "setStatus", "subscribeNum", "getSubscribeNum", "setSubscribeNum", "subscribeStatus", "getSubscribeStatus", "setSubscribeStatus", "tag", "getTag", "setTag", "tagId", "getTagId", "setTagId", "tagName", "getTagName", "setTagName", "title", "getTitle", "setTitle", "trace_id", "getTrace_id", "setTrace_id", "isSlowLive", "", "isValid", "app_officialRelease"},
    k = 1,
    mv = {1, 1, 16},
    bv = {1, 0, 3}
)
public final class Article {
   @c_2("liveId")
   @d_2
   public String id = "";
   @d_2
   public String title = "";
   @d_2
   public String trace_id = "";
   @e_2
   public String audience = "";
   @d_2
   public String brief = "";
   @d_2
   public String description = "";
   @d_2
   public String imageUrl = "";
   @e_2
   public String affiliation;
   @d_2
   public String liveBack = "";
   @d_2
   public String livePlate = "";
   @e_2
   public String play = "";
   @d_2
   public String playDelay = "";
   @d_2
   public String opstatus = "3";
   @e_2
   public String seq;
   @e_2
   public String pushTime;
   @e_2
   public String tag;
   @e_2
   public String endTime;
   @e_2
   public String tagId;
   @e_2
   public String tagName;
   @e_2
   public String plateDes = "";
   public int subscribeStatus;
   public int subscribeNum;
   @e_2
   public Integer isDelete;
   @e_2
   public String pushStatus;
   @e_2
   public ShareInfo share;
   @e_2
   public Integer status;
   @e_2
   public Integer pageIndex;
   @e_2
   public Integer pageSize;
   public int liveType = 1;
   public long startTime;

   @e_2
   public final String getAffiliation() {
      return this.affiliation;
   }

   public final void setAffiliation(@e_2 String affiliation) {
      this.affiliation = affiliation;
   }

   @e_2
   public final String getAudience() {
      return this.audience;
   }

   public final void setAudience(@e_2 String audience) {
      this.audience = audience;
   }

   @d_2
   public final String getBrief() {
      return this.brief;
   }

   public final void setBrief(@d_2 String brief) {
      i0_2.f(brief, "<set-?>");
      this.brief = brief;
   }

   @d_2
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@d_2 String description) {
      i0_2.f(description, "<set-?>");
      this.description = description;
   }

   @e_2
   public final String getEndTime() {
      return this.endTime;
   }

   public final void setEndTime(@e_2 String endTime) {
      this.endTime = endTime;
   }

   @d_2
   public final String getId() {
      return this.id;
   }

   public final void setId(@d_2 String id) {
      i0_2.f(id, "<set-?>");
      this.id = id;
   }

   @d_2
   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final void setImageUrl(@d_2 String imageUrl) {
      i0_2.f(imageUrl, "<set-?>");
      this.imageUrl = imageUrl;
   }

   @d_2
   public final String getLiveBack() {
      return this.liveBack;
   }

   public final void setLiveBack(@d_2 String liveBack) {
      i0_2.f(liveBack, "<set-?>");
      this.liveBack = liveBack;
   }

   @d_2
   public final String getLivePlate() {
      return this.livePlate;
   }

   public final void setLivePlate(@d_2 String livePlate) {
      i0_2.f(livePlate, "<set-?>");
      this.livePlate = livePlate;
   }

   @e_2
   public final String getPlay() {
      return this.play;
   }

   public final void setPlay(@e_2 String play) {
      this.play = play;
   }

   @d_2
   public final String getPlayDelay() {
      return this.playDelay;
   }

   public final void setPlayDelay(@d_2 String playDelay) {
      i0_2.f(playDelay, "<set-?>");
      this.playDelay = playDelay;
   }

   @d_2
   public final String getOpstatus() {
      return this.opstatus;
   }

   public final void setOpstatus(@d_2 String opstatus) {
      i0_2.f(opstatus, "<set-?>");
      this.opstatus = opstatus;
   }

   @e_2
   public final String getSeq() {
      return this.seq;
   }

   public final void setSeq(@e_2 String seq) {
      this.seq = seq;
   }

   @e_2
   public final String getPushTime() {
      return this.pushTime;
   }

   public final void setPushTime(@e_2 String pushTime) {
      this.pushTime = pushTime;
   }

   @e_2
   public final String getTag() {
      return this.tag;
   }

   public final void setTag(@e_2 String tag) {
      this.tag = tag;
   }

   @e_2
   public final String getTagId() {
      return this.tagId;
   }

   public final void setTagId(@e_2 String tagId) {
      this.tagId = tagId;
   }

   @e_2
   public final String getTagName() {
      return this.tagName;
   }

   public final void setTagName(@e_2 String tagName) {
      this.tagName = tagName;
   }

   @e_2
   public final String getPlateDes() {
      return this.plateDes;
   }

   public final void setPlateDes(@e_2 String plateDes) {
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

   @e_2
   public final Integer isDelete() {
      return this.isDelete;
   }

   public final void setDelete(@e_2 Integer isDelete) {
      this.isDelete = isDelete;
   }

   @e_2
   public final String getPushStatus() {
      return this.pushStatus;
   }

   public final void setPushStatus(@e_2 String pushStatus) {
      this.pushStatus = pushStatus;
   }

   @d_2
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@d_2 String title) {
      i0_2.f(title, "<set-?>");
      this.title = title;
   }

   @d_2
   public final String getTrace_id() {
      return this.trace_id;
   }

   public final void setTrace_id(@d_2 String trace_id) {
      i0_2.f(trace_id, "<set-?>");
      this.trace_id = trace_id;
   }

   @e_2
   public final ShareInfo getShare() {
      return this.share;
   }

   public final void setShare(@e_2 ShareInfo share) {
      this.share = share;
   }

   @e_2
   public final Integer getStatus() {
      return this.status;
   }

   public final void setStatus(@e_2 Integer status) {
      this.status = status;
   }

   @e_2
   public final Integer getPageIndex() {
      return this.pageIndex;
   }

   public final void setPageIndex(@e_2 Integer pageIndex) {
      this.pageIndex = pageIndex;
   }

   @e_2
   public final Integer getPageSize() {
      return this.pageSize;
   }

   public final void setPageSize(@e_2 Integer pageSize) {
      this.pageSize = pageSize;
   }

   public final int getLiveType() {
      return this.liveType;
   }

   public final void setLiveType(int liveType) {
      this.liveType = liveType;
   }

   public final boolean isSlowLive() {
      return this.liveType == 1;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public final boolean isValid() {
      return !TextUtils.isEmpty(this.id);
   }
}
