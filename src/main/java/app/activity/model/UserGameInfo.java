/*
 * Holds one game entry tied to a user: the game's fields plus a record id, user_tag and user_type,
 * all as public strings with getters and setters. getGameEndTime_long and getGame_time_long parse
 * end_time and game_time with "yyyy-MM-dd HH:mm" in the device's default time zone, so "2020-01-01
 * 08:30" yields the epoch milliseconds of 08:30 local time on that day. Text that does not match
 * the pattern is logged and replaced by the current time, so a ParseException never reaches the
 * caller.
 */
package app.activity.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class UserGameInfo implements Serializable {

    public String end_time; // 2020-01-01 08:30
    public String game_time; // 2020-01-01 08:30
    public String gid;
    public String id;
    public String key;
    public String name;
    public String point_pics;
    public String signup_end;
    public String type;
    public String user_tag;
    public String user_type;


    public String getEnd_time() {
        return end_time;
    }

    public long getGameEndTime_long() {

        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.parse(this.end_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return System.currentTimeMillis();
    }

    public String getGame_time() {
        return game_time;
    }

    public long getGame_time_long() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.parse(this.game_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when parsing threw a ParseException; the game time then reads as the moment
        // of this call.
        return System.currentTimeMillis();
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPoint_pics() {
        return point_pics;
    }

    public String getSignup_end() {
        return signup_end;
    }

    public String getType() {
        return type;
    }

    public String getUser_tag() {
        return user_tag;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint_pics(String point_pics) {
        this.point_pics = point_pics;
    }

    public void setSignup_end(String signup_end) {
        this.signup_end = signup_end;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_tag(String user_tag) {
        this.user_tag = user_tag;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
