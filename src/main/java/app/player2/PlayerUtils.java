/*
 * Static helpers for a video player that keep no fields of their own. The window helpers find the
 * Activity behind a Context and set full-screen, keep-screen-on and brightness on its window.
 * Others format durations and dismiss a loading dialog with an optional toast. Playback position,
 * volume, auto-play type and the GPRS date are saved in one MMKV store opened by MMKV_ID on each
 * call. canAutoPlay combines the stored type, the current network type and the date that
 * recordGprsDate last wrote, so off Wi-Fi it returns true only if that date falls in the current
 * month.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.base.network.NetworkStatus;
import com.tencent.wltsdk.base.network.NetworkType;
import com.tencent.wltsdk.base.system.BaseApplication;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import app.player2.PlayerConstants.AutoPlayType;

import static app.player2.PlayerConstants.KEY_AUTO_PLAY_TYPE;
import static app.player2.PlayerConstants.KEY_GPRS_DATE;
import static app.player2.PlayerConstants.KEY_VOLUME;
import static app.player2.PlayerConstants.MMKV_ID;
import static app.player2.PlayerConstants.PLAY_TYPE_GPRS;
import static app.player2.PlayerConstants.PLAY_TYPE_OFF;
import static app.player2.PlayerConstants.PLAY_TYPE_WIFI;
import static app.player2.PlayerConstants.POSITION_KEY_PREFIX;

public class PlayerUtils {

    /**
     * Sets FLAG_FULLSCREEN on the Activity window and does nothing when no Activity can be reached
     * from the context; exitFullScreen clears the same flag.
     */
    public static void enterFullScreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Unwraps ContextWrapper layers recursively through getBaseContext until it reaches an
     * Activity, and returns null when the chain ends at a context that is neither an Activity nor
     * a wrapper.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity((((ContextWrapper) context).getBaseContext()));
        }
        return null;
    }

    public static void keepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void clearKeepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 获取当前的屏幕亮度
     */
    public static int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        // Reads the system-wide brightness setting, not the window's own override, and returns 0
        // for a null or finishing activity or when the setting is missing.
        if (activity == null || activity.isFinishing()) {
            return nowBrightnessValue;
        }
        try {
            nowBrightnessValue = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return nowBrightnessValue;
    }

    /**
     * 设置亮度
     */
    public static void setScreenBrightness(Activity activity, float value) {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        // -1 restores the system brightness by writing BRIGHTNESS_OVERRIDE_NONE; any other value
        // is applied as the window's screenBrightness.
        if (value == -1) {
            mLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            mLayoutParams.screenBrightness = value;
        }
        window.setAttributes(mLayoutParams);
    }

    public static String formatTime(long duration) {
        // Non-positive input, and input of 24*60*60*1000 or more, returns "00:00".
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // The value is split as seconds: 3725 gives hour 1, minute 2, second 5, so "1:02:05"; 125
        // gives "02:05". Locale.ENGLISH keeps the digits ASCII.
        long second = duration % 60;
        long minute = (duration / 60) % 60;
        long hour = duration / 3600;
        if (hour > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
        }
    }

    public static boolean isWifiConnected(Context context) {
        // Connectivity is checked on the given context, but the network type is read through the
        // application instance.
        return NetworkStatus.INSTANCE.isConnected(context) && NetworkStatus.INSTANCE.getNetworkType(BaseApplication.Companion.getInstance()) == NetworkType.NETWORK_WIFI;
    }

    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void dismissDialogWithResId(LoadingDialog dialog, @StringRes int resId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A resId of 0 means dismiss without a toast.
        if (resId != 0) {
            ToastHelper.INSTANCE.show(resId);
        }
    }

    public static void dismissDialogWithMessage(LoadingDialog dialog, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null or empty message only dismisses the dialog.
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.INSTANCE.show(message);
        }
    }

    public static void savePosition(String url, long position) {
        // Each URL gets its own key, made by adding POSITION_KEY_PREFIX in front of it; empty URLs
        // and negative positions are ignored.
        if (TextUtils.isEmpty(url) || position < 0) {
            return;
        }
        MMKV.mmkvWithID(MMKV_ID).encode(POSITION_KEY_PREFIX + url, position);
    }

    public static long getPosition(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A URL with no saved position yields 0, which is also returned for an empty URL.
            return MMKV.mmkvWithID(MMKV_ID).decodeLong(POSITION_KEY_PREFIX + url, 0);
        }
        return 0;
    }

    public static void setVolume(int volume) {
        // Negative volumes are ignored and the stored value stays as it was; getVolume returns 0
        // until a volume is saved.
        if (volume >= 0) {
            MMKV.mmkvWithID(MMKV_ID).encode(KEY_VOLUME, volume);
        }
    }

    public static int getVolume() {
        return MMKV.mmkvWithID(MMKV_ID).decodeInt(KEY_VOLUME, 0);
    }

    public static void setAutoPlayType(@AutoPlayType int autoPlayType) {
        MMKV.mmkvWithID(MMKV_ID).encode(KEY_AUTO_PLAY_TYPE, autoPlayType);
    }

    public static int getAutoPlayType() {
        // Defaults to PLAY_TYPE_OFF, so auto-play stays disabled until a type has been stored.
        return MMKV.mmkvWithID(MMKV_ID).decodeInt(KEY_AUTO_PLAY_TYPE, PLAY_TYPE_OFF);
    }

    /**
     * An auto-play type of PLAY_TYPE_OFF returns false on any network. Otherwise a Wi-Fi
     * connection allows play, and other networks need the GPRS type plus a recorded date in the
     * current month.
     */
    public static boolean canAutoPlay() {
        if (getAutoPlayType() == PLAY_TYPE_OFF) {
            return false;
        }
        if (NetworkStatus.INSTANCE.getNetworkType(BaseApplication.Companion.getInstance()) == NetworkType.NETWORK_WIFI) {
            return true;
        }
        return isGprsPlayAllowed();
    }

    public static boolean isGprsPlayAllowed() {
        // 0 when no date was ever recorded, which isSameMonth turns into false.
        long last = MMKV.mmkvWithID(MMKV_ID).decodeLong(KEY_GPRS_DATE, 0L);
        return getAutoPlayType() == PLAY_TYPE_GPRS && isSameMonth(last);
    }

    public static void recordGprsDate() {
        // Stores the current wall-clock time in milliseconds; isGprsPlayAllowed compares it
        // against the present month.
        MMKV.mmkvWithID(MMKV_ID).encode(KEY_GPRS_DATE, System.currentTimeMillis());
    }

    public static boolean isSameMonth(long date) {
        // Non-positive dates, including the unset default of 0, count as not in the current month.
        if (date <= 0) {
            return false;
        }
        Time currentTime = new Time(Time.getCurrentTimezone());
        currentTime.setToNow();
        Time recordTime = new Time();
        recordTime.set(date);
        // Compares year and month in local time: a record from January 31 read on February 1 gives
        // false, so the GPRS allowance ends when the month changes.
        return recordTime.year == currentTime.year && recordTime.month == currentTime.month;
    }

    public static boolean isSameDay(long date) {
        if (date <= 0) {
            return false;
        }
        Time currentTime = new Time(Time.getCurrentTimezone());
        currentTime.setToNow();
        Time recordTime = new Time();
        recordTime.set(date);
        // Same check as isSameMonth with the day of the month added.
        return recordTime.year == currentTime.year && recordTime.month == currentTime.month && recordTime.monthDay == currentTime.monthDay;
    }

    public static TXBitrateItem getBitrateItem(ArrayList<TXBitrateItem> bitrateItems, int index) {
        // A null list or an index outside 0 to size-1 returns null rather than throwing.
        if (bitrateItems != null && index >= 0 && index < bitrateItems.size()) {
            return bitrateItems.get(index);
        }
        return null;
    }
}
