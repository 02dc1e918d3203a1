/*
 * Holds one game's listing data as public string fields with getters and setters, and turns its
 * two time strings into epoch milliseconds. Both converters parse with the pattern "yyyy-MM-dd
 * HH:mm" in the device's default time zone, so "2020-01-01 08:30" becomes the instant of that
 * minute with zero seconds. When parsing fails, each converter prints the stack trace and returns
 * the current time instead of passing the error on.
 */
package app.activity.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class GameInfo implements Serializable {

    public String end_time; // 2020-01-01 08:30
    public String game_time; // 2020-01-01 08:30
    public String gid;
    public String key;
    public String name;
    public String point_pics;
    public String signup_end;
    public String type;


    public String getEnd_time() {
        return end_time;
    }

    /**
     * Each call builds a new SimpleDateFormat, so no formatter instance is shared between calls or
     * threads.
     */
    public long getGameEndTime_long() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.parse(this.end_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException, for example on text without the minutes part;
        // callers then get "now" as the end time.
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

        return System.currentTimeMillis();
    }

    public String getGid() {
        return gid;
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

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public void setGid(String gid) {
        this.gid = gid;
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
}
