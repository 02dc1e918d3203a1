package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The ranking of one challenge of an activity: when it runs ({@code beginTime}, {@code endTime},
 * "yyyy-MM-dd HH:mm:ss", over {@code days} days), how many finished ({@code successNum}), joined
 * ({@code totalNum}) and places left ({@code remainNum}), and {@code rankTop}, its ranking rows.
 * A row is a RankingData too: {@code rank}, the user ({@code uid}, {@code nickName},
 * {@code headImg}), the check points reached ({@code count}) and when the last was
 * ({@code finishTime}), and whether it is the user's own ({@code itsMe}). Kept in Java so that Kotlin callers read the fields as platform types.
 */
@Keep
public class RankingData {
    public String id;
    public String name;
    public String beginTime;
    public String endTime;
    public int days;
    public int successNum;
    public int totalNum;
    public int remainNum;
    public List<RankingData> rankTop;
    public int rank;
    public String uid;
    public String nickName;
    public String headImg;
    public int count;
    public String finishTime;
    public boolean itsMe;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBeginTime() { return beginTime; }
    public String getEndTime() { return endTime; }
    public int getDays() { return days; }
    public int getSuccessNum() { return successNum; }
    public int getTotalNum() { return totalNum; }
    public int getRemainNum() { return remainNum; }
    public List<RankingData> getRankTop() { return rankTop; }
    public int getRank() { return rank; }
    public String getUid() { return uid; }
    public String getNickName() { return nickName; }
    public String getHeadImg() { return headImg; }
    public int getCount() { return count; }
    public String getFinishTime() { return finishTime; }
    public boolean getItsMe() { return itsMe; }
}
