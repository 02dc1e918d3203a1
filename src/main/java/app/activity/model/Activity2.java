/*
 * Holds one activity record as a flat, serializable set of public fields, each mirrored by a
 * getter and setter that read or write it with no checks or conversion. Times, coordinates and
 * statuses are kept exactly as assigned, as strings or ints, and nothing here parses or validates
 * them. Nested data hangs off reference fields: live details, share details, gallery entries,
 * comments, moments and parsed HTML pieces. No call order is needed, since each accessor touches
 * only its own field, except the two accessor pairs that both read and write onlineStatus.
 */
package app.activity.model;

import com.norlebex.greenway.network.model.HtmlAnalysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance works only when every non-null object its fields reference is
 * itself serializable; otherwise writing it throws NotSerializableException.
 */
public class Activity2 implements Serializable{

    /**
     * Fields are public, so code may skip the accessors entirely; both routes read and write the
     * same storage.
     */
    public String id;
    public String name;
    public String coverImg;
    public String shuImg;
    /**
     * Int fields start at 0 and reference fields at null until set, so a record built without data
     * reports 0 for every flag and count and null for every text and list.
     */
    public int type;
    public int isResident;
    /**
     * Start, end and enrollment times stay raw strings; any comparison or formatting has to parse
     * them first and cope with null.
     */
    public String activityStartTime;
    public String activityEndTime;
    public String enrollStartTime;
    public String enrollEndTime;
    public String enrollTime;
    /**
     * enrollModel and enrollLimit are plain ints stored as given; nothing in this class compares
     * enrollments against the limit.
     */
    public int enrollModel;
    public int enrollLimit;
    public String sponsor;
    public String address;
    /**
     * Coordinates are strings too, so a consumer that needs numbers must parse them and handle a
     * null or non-numeric value.
     */
    public String longitude;
    public String latitude;
    public String brief;
    public String tag;
    public String content;
    public String buyTicketAddress;
    /**
     * userIsEnroll and isEnroll are separate ints, and no accessor keeps the two in step.
     */
    public int userIsEnroll;
    public int isLive;
    public int onlineStatus;
    public String scenicId;
    public String scenicName;
    public String addTime;
    public String enrollRemarks;
    public int isEnroll;
    public String enrollUrl;
    public String updateTime;
    public String activity_status_info;
    public String activity_status;
    /**
     * curStatus is an int while activity_status and activity_status_info are strings; the class
     * keeps them separate and never derives one from another.
     */
    public int curStatus;
    public int likeCount;
    public int replyCount;
    public int isExamine;
    public int isPublish;
    /**
     * None of the collection fields is initialised here, so callers must null-check before
     * iterating.
     */
    public List<GalleryVo> galleryVos;

    /**
     * Nested live details; stays null unless a caller or a deserializer sets it.
     */
    public LiveInfo activityLive;
    public int collect;
    /**
     * Declared as ArrayList rather than List, so anyone calling the setter must supply that
     * concrete type.
     */
    public ArrayList<CommentItem> messag;
    public ArrayList<EventMomentBean> moment;
    public List<HtmlAnalysis> htmlAnalysis;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public List<HtmlAnalysis> getHtmlAnalysis() {
        return htmlAnalysis;
    }

    /**
     * Keeps the caller's reference rather than a copy; later changes to that list affect this
     * record.
     */
    public void setHtmlAnalysis(List<HtmlAnalysis> htmlAnalysis) {
        this.htmlAnalysis = htmlAnalysis;
    }

    /**
     * Share details are declared between the accessor blocks but behave like the other fields:
     * public, nullable, changed only by assignment.
     */
    public ShareInfo2 shareInfo;

    public ShareInfo2 getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo2 shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getShuImg() {
        return shuImg;
    }

    public void setShuImg(String shuImg) {
        this.shuImg = shuImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsResident() {
        return isResident;
    }

    public void setIsResident(int isResident) {
        this.isResident = isResident;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public void setEnrollStartTime(String enrollStartTime) {
        this.enrollStartTime = enrollStartTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public void setEnrollEndTime(String enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public String getEnrollTime() {
        return enrollTime;
    }

    public void setEnrollTime(String enrollTime) {
        this.enrollTime = enrollTime;
    }

    public int getEnrollModel() {
        return enrollModel;
    }

    public void setEnrollModel(int enrollModel) {
        this.enrollModel = enrollModel;
    }

    public int getEnrollLimit() {
        return enrollLimit;
    }

    public void setEnrollLimit(int enrollLimit) {
        this.enrollLimit = enrollLimit;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBuyTicketAddress() {
        return buyTicketAddress;
    }

    public void setBuyTicketAddress(String buyTicketAddress) {
        this.buyTicketAddress = buyTicketAddress;
    }

    public int getUserIsEnroll() {
        return userIsEnroll;
    }

    public void setUserIsEnroll(int userIsEnroll) {
        this.userIsEnroll = userIsEnroll;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    /**
     * Reads the same onlineStatus field as getOnlineStatus, so both names always return one value.
     */
    public int getOnline_status() {
        return onlineStatus;
    }

    /**
     * Writes onlineStatus just as setOnlineStatus does; whichever setter runs last decides what
     * both getters return.
     */
    public void setOnline_status(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getEnrollRemarks() {
        return enrollRemarks;
    }

    public void setEnrollRemarks(String enrollRemarks) {
        this.enrollRemarks = enrollRemarks;
    }

    public int getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(int isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActivity_status_info() {
        return activity_status_info;
    }

    public void setActivity_status_info(String activity_status_info) {
        this.activity_status_info = activity_status_info;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public LiveInfo getActivityLive() {
        return activityLive;
    }

    public void setActivityLive(LiveInfo activityLive) {
        this.activityLive = activityLive;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(int isExamine) {
        this.isExamine = isExamine;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * Returns null when no gallery was ever assigned, not an empty list.
     */
    public List<GalleryVo> getGalleryVos() {
        return galleryVos;
    }

    public void setGalleryVos(List<GalleryVo> galleryVos) {
        this.galleryVos = galleryVos;
    }

    public ArrayList<CommentItem> getMessag() {
        return messag;
    }

    public void setMessag(ArrayList<CommentItem> messag) {
        this.messag = messag;
    }

    public ArrayList<EventMomentBean> getMoment() {
        return moment;
    }

    public void setMoment(ArrayList<EventMomentBean> moment) {
        this.moment = moment;
    }
}
