/*
 * Saves one sport session snapshot in a private SharedPreferences file and reads it back one piece
 * at a time. setSportCache writes a save timestamp, the statistics and track state as Gson JSON,
 * the sport type string and the point list through a single editor. Each getter reopens the same
 * file and reads only its own key. A parse failure is reported to ErrorHandler and gives a null,
 * empty-string or empty-list result. isSportDetail and isSportDetailExpired both read the saved
 * timestamp, and clearSportCache removes every key, so later reads return those empty results.
 */
package app.sport.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.norlebex.greenway.network.model.Position;
import com.norlebex.greenway.sport.SportStatisticData;

import app.sport.SportType;

import app.util3.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 描述 : 开放权限详情缓存相关
 */
public final class SportDetailCacheManager {
    /**
     * Every method opens this one preferences file, and saved data lives under the five keys
     * below, so renaming any key leaves earlier caches unreadable.
     */
    public static final String SP_SPORT_DETAIL = "sp_sport_detail";
    public static final String KEY_SPORT_DETAIL_DATE = "key_open_permissions_date";
    public static final String KEY_SPORT_DETAIL_STATISTIC_DATA = "key_open_permissions_statistic_data";
    public static final String KEY_SPORT_DETAIL_TRACK_DATA = "key_open_permissions_track_data";
    public static final String KEY_SPORT_DETAIL_SPORT_TYPE = "key_open_permissions_sport_type";
    public static final String KEY_SPORT_DETAIL_TRACK = "key_open_permissions_track";
    /**
     * Shared single instance with no fields of its own, so every call reads the preferences again.
     */
    public static final SportDetailCacheManager INSTANCE = new SportDetailCacheManager();

    /**
     * 存在本地记录
     */
    public final boolean isSportDetail() {
        // True once setSportCache has stored a timestamp; after clearSportCache, or when the read
        // fails, the date is an empty string and this returns false.
        return getSportDetailDate().length() > 0;
    }

    /**
     * 详情是否过期（180min）
     */
    public final boolean isSportDetailExpired() {
        // Long.parseLong throws on a missing or non-numeric date, so this needs a stored
        // timestamp, which isSportDetail reports.
        long date = Long.parseLong(this.getSportDetailDate());
        // Integer division drops partial minutes, so the cache expires only after 180 full
        // minutes: 10,800,000 ms ago gives 180 and is not expired, while 10,860,000 ms gives 181
        // and is expired.
        return (System.currentTimeMillis() - date) / 60000 > 180;
    }

    /**
     * 获取开放权限数据
     */
    public final SportStatisticData getSportDetailStatisticData() {
        SportStatisticData data = null;
        try {
            String str = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).getString(KEY_SPORT_DETAIL_STATISTIC_DATA, "");
            // Gson returns null for an empty string, so when nothing is stored the instanceof
            // check fails and the method returns null.
            Object any = jsonToObject(str != null ? str : "", SportStatisticData.class);
            data = any instanceof SportStatisticData ? (SportStatisticData) any : null;
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }
        return data;
    }

    /**
     * 开放权限数据
     */
    public final TrackData getSportDetailTrackData() {
        TrackData data = null;
        try {
            String str = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).getString(KEY_SPORT_DETAIL_TRACK_DATA, "");
            // Works like the statistics read: a missing entry, or a parse error reported through
            // ErrorHandler, leaves the result null.
            Object any = jsonToObject(str != null ? str : "", TrackData.class);
            data = any instanceof TrackData ? (TrackData) any : null;
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }
        return data;
    }

    /**
     * 上次运动类型
     */
    public final String getSportDetailSportType() {
        try {
            String str = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).getString(KEY_SPORT_DETAIL_SPORT_TYPE, "");
            return str != null ? str : "";
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
            return "";
        }
    }

    /**
     * 轨迹点
     */
    public final ArrayList<ArrayList<Position>> getGenerateTrackSet() {
        ArrayList<ArrayList<Position>> trackSet = new ArrayList<>();
        ArrayList<Position> firstOriginalSet = new ArrayList<>();
        try {
            String str = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).getString(KEY_SPORT_DETAIL_TRACK, "");
            // The TypeToken subclass keeps the generic ArrayList<LatLng> type, so Gson builds
            // LatLng elements instead of untyped maps.
            ArrayList<LatLng> tmpData = new Gson().fromJson(str != null ? str : "", new TrackPointListToken().getType());
            for (LatLng position : tmpData) {
                // Position takes longitude before latitude, the reverse of the order LatLng is
                // usually read in, so keep this argument order when editing.
                firstOriginalSet.add(new Position(position.longitude, position.latitude));
            }
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }
        // Always returns exactly one inner list; if reading fails partway, it holds the points
        // converted so far, possibly none.
        trackSet.add(firstOriginalSet);
        return trackSet;
    }

    /**
     * 清除运动本地缓存
     */
    public final boolean clearSportCache() {
        try {
            SharedPreferences.Editor edit = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).edit();
            edit.clear();
            // apply writes in the background, so true means the clear was queued, not that it has
            // reached disk.
            edit.apply();
            return true;
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
            return false;
        }
    }

    /**
     * 设置运动本地缓存
     */
    public final boolean setSportCache(SportStatisticData statisticData, TrackData trackData, @SportType String type, ArrayList<LatLng> track) {
        try {
            SharedPreferences.Editor edit = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).edit();

            // The save time is stored as a decimal string because getSportDetailDate and
            // isSportDetailExpired read it back as text and parse it.
            edit.putString(KEY_SPORT_DETAIL_DATE, String.valueOf(System.currentTimeMillis()));
            edit.putString(KEY_SPORT_DETAIL_STATISTIC_DATA, new Gson().toJson(statisticData));
            edit.putString(KEY_SPORT_DETAIL_TRACK_DATA, new Gson().toJson(trackData));
            edit.putString(KEY_SPORT_DETAIL_SPORT_TYPE, type);
            // All five values go through one editor and one apply, so they are committed together;
            // a Gson failure before apply leaves the file unchanged and returns false.
            edit.putString(KEY_SPORT_DETAIL_TRACK, new Gson().toJson(track));
            edit.apply();
            return true;
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
            return false;
        }
    }


    /**
     * 缓存的运动已结束（已记下结束时间）
     */
    public final boolean isSportFinished() {
        SportStatisticData data = getSportDetailStatisticData();
        // A missing or unreadable cache counts as not finished.
        return data != null && data.getSportEndTime() > 0;
    }

    /**
     * 缓存的运动所走的路线ID
     */
    public final String getSportId() {
        SportStatisticData data = getSportDetailStatisticData();
        // Null when there is no readable cached statistics object.
        return data != null ? data.getId() : null;
    }

    /**
     * 上次运动数据创建时间
     */
    private final String getSportDetailDate() {
        try {
            String str = BaseApplication.Companion.getInstance().getSharedPreferences(SP_SPORT_DETAIL, Context.MODE_PRIVATE).getString(KEY_SPORT_DETAIL_DATE, "");
            // A missing key and any exception both give an empty string, which isSportDetail
            // treats as no record.
            return str != null ? str : "";
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
            return "";
        }
    }

    private final Object jsonToObject(String json, Class<?> beanClass) {
        // Returns Object, so callers check the type with instanceof before casting; malformed JSON
        // throws here and is caught by those callers.
        return new Gson().fromJson(json, (Type) beanClass);
    }
}
