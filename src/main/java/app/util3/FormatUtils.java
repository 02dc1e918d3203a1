/*
 * Stateless helpers that turn raw values into display text: timestamps into dates, relative days
 * and clock strings, compact yyyyMMdd text into readable dates, metres into distance text. It also
 * masks phone numbers, checks URL prefixes and parses numbers and colours. Each date method
 * creates its own SimpleDateFormat or Calendar per call, so no formatter is shared between
 * threads. Many methods catch their own exceptions, log them and fall back to an empty string, the
 * input text or a caller-given default instead of throwing.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.wltsdk.base.log.LogUtil;
import com.norlebex.greenway.R;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FormatUtils {

    /**
     * 按指定的模式格式化日期
     *
     * @param dateTime 长整型的时间
     * @param pattern  格式模式（如 yyyy-MM-dd）
     * @return 格式化后的时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateWithPattern(long dateTime, String pattern) {
        // An empty or null pattern, or one that SimpleDateFormat rejects, yields an empty string.
        String result = "";
        try {
            if (!TextUtils.isEmpty(pattern)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                // The long is boxed and formatted as milliseconds since the epoch in the default
                // time zone.
                result = simpleDateFormat.format(dateTime);
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }

        return result;
    }


    /**
     * 格式化 CompactDate 格式的日期
     * 例如: 20140312-》2014年3月12日
     *
     * @param value CompactDate 格式的日期文本
     * @return 如果源字符串符合 CompactDate 格式，则返回格式化的日期文本
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatCompactDate(String value) {
        try {
            // yyyyMMdd
            if (value != null && value.trim().length() == 8) {
                value = value.trim();
                // Only text whose trimmed length is exactly 8 is rebuilt, e.g. 20140312 becomes
                // 2014-03-12, which is parsed and reprinted as 2014年3月12日. Any other length is
                // returned untrimmed, and a parse failure returns the trimmed text.
                String dashedValue = value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6, 8);

                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormatter.parse(dashedValue);
                    // The same formatter is reused for output by swapping its pattern; single M
                    // and d drop the leading zeros.
                    dateFormatter.applyPattern("yyyy年M月d日");
                    return dateFormatter.format(date);
                } catch (ParseException e) {
                    ErrorHandler.INSTANCE.error(e);
                }
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return nullToEmpty(value);
    }

    public static String trimCity(@NonNull String city) {
        // Cuts at the last 市 and drops everything after it as well, e.g. 苏州市吴中区 gives 苏州; text
        // without 市 comes back unchanged.
        if (!TextUtils.isEmpty(city) && city.contains("市")) {
            city = city.substring(0, city.lastIndexOf("市"));
        }
        return city;
    }

    /**
     * 返回相对日期（今天、昨天、明天）
     * 与当天相差 -1、0、1 天时分别返回“昨天”、“今天”、“明天”加上 HH:mm，
     * 否则返回 MM-dd HH:mm 格式的时间。
     *
     * @param date long 型的时间戳
     * @return 相对日期（今天、昨天、明天）
     */
    public static String formatRelativeDay(long date) {
        // Zero and negative timestamps are treated as missing.
        if (0 >= date) {
            return "";
        }
        // The zone's raw offset leaves out any daylight-saving shift; adding it moves both
        // instants onto local day numbers before the integer division.
        int TimeOffset = Calendar.getInstance().getTimeZone().getRawOffset();
        final long MILLI_ONE_DAY = 1000L * 60 * 60 * 24;
        long today = (System.currentTimeMillis() + TimeOffset) / (MILLI_ONE_DAY);
        long otherDay = (date + TimeOffset) / (MILLI_ONE_DAY);
        // Difference in whole local days: with an offset of +8 h, a time at 23:30 local yesterday
        // and a current time of 09:00 today land on consecutive day numbers, so subDay is -1 and
        // the result is 昨天 23:30.
        int subDay = (int) (otherDay - today);
        String value = formatTimeWithPattern(date, "HH:mm");
        switch (subDay) {
            case -1:
                return "昨天 " + value;
            case 0:
                return "今天 " + value;
            case 1:
                return "明天 " + value;
            default:
                return formatTimeWithPattern(date, "MM-dd HH:mm");
        }
    }

    /**
     * 格式化日期范围
     * 例如：20140312-20140322 ==》 2014.03.12-2014.03.22
     *
     * @param value CompactDate 格式的日期文本
     * @return 如果源字符串符合 CompactDate 格式，则返回格式化的日期文本
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateRange(String value) {
        try {
            // yyyyMMdd-yyyyMMdd
            if (value != null && value.contains("-")) {
                value = value.trim();
                SimpleDateFormat iSdf = new SimpleDateFormat("yyyyMMdd");//输入格式
                SimpleDateFormat oSdf = new SimpleDateFormat("yyyy.MM.dd");//输出格式
                // Splitting on every dash means exactly one dash is needed: 20140312-20140322
                // gives two parts and 2014.03.12-2014.03.22. A missing end date or an extra dash
                // returns the trimmed input, as does a parse failure caught below.
                String[] arr = value.split("-");
                if (arr.length == 2) {
                    String esDate = arr[0];
                    String eeDate = arr[1];
                    if (esDate != null && !TextUtils.isEmpty(esDate.trim()) && eeDate != null && !TextUtils.isEmpty(eeDate.trim())) {
                        return oSdf.format(iSdf.parse(esDate.trim())) + "-" + oSdf.format(iSdf.parse(eeDate.trim()));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return FormatUtils.nullToEmpty(value);
    }

    public static String padZero(long value) {
        // Pads only 0 to 9 to two digits: 7 gives 07, 12 gives 12, and a negative such as -3 stays
        // -3.
        if (value >= 0 && value < 10) {
            return "0" + Long.toString(value);
        } else {
            return "" + value;
        }
    }

    @NonNull
    public static String randomUuid(@NonNull String defaultId) {
        String requestId = null;
        try {

            // A random UUID has 36 characters including four dashes, so removing them leaves 32
            // lowercase hex digits; any other result falls back to defaultId below.
            requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }

        if (TextUtils.isEmpty(requestId) || requestId.length() != 32) {
            requestId = defaultId;
        }
        return requestId;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * 将手机号转换为 135****6789
     *
     * @param originPhone 原始手机号
     * @return 转换后的手机号
     */
    public static String maskPhone(String originPhone) {
        // Only 11-character input is masked, keeping the first three and last four characters; any
        // other length, null or empty gives an empty string, and the characters are not checked to
        // be digits.
        if (!TextUtils.isEmpty(originPhone) && originPhone.length() == 11) {
            return String.format("%s****%s", originPhone.substring(0, 3), originPhone.substring(7, 11));
        }
        return "";
    }


    /**
     * 判断是否为 WEB-URL
     *
     * @param url 网址
     * @return 是 WEB-URL 返回 true,否则返回 false。
     */
    public static boolean isWebUrl(String url) {

        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }

        String tmpUrl = url.trim().toLowerCase();
        if (tmpUrl.startsWith("http://") || tmpUrl.startsWith("https://") || tmpUrl.startsWith("greenway://")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为 http/https 的URL
     *
     * @param url 网址
     * @return 是 WEB-URL 返回 true,否则返回 false。
     */
    public static boolean isHttpUrl(String url) {

        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }

        String tmpUrl = url.trim().toLowerCase();
        if (tmpUrl.startsWith("http://") || tmpUrl.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * 格式化时间戳。
     *
     * @param time 时间戳
     * @return 时间短格式。今年返回 MM-dd ,不是今年的情况就显示yyyy-MM-dd 。
     */
    public static String formatDateShort(long time) {
        String dateStr = "";

        try {
            Calendar calendar = Calendar.getInstance();

            // The current year and the target year are both read in the default time zone; a time
            // from this year gives MM-dd, any other gives yyyy-MM-dd.
            calendar.setTimeInMillis(System.currentTimeMillis());
            int curYear = calendar.get(Calendar.YEAR);

            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);

            SimpleDateFormat sdf = new SimpleDateFormat();
            if (curYear == year) {
                sdf.applyPattern("MM-dd");
            } else {
                sdf.applyPattern("yyyy-MM-dd");
            }
            dateStr = sdf.format(time);
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }

        return dateStr;
    }

    /**
     * 将颜色字符串解析为color int值，解析失败时返回默认值
     *
     * @param colorStr     颜色值
     * @param defaultColor 解析失败时的默认色
     * @return color int值
     */
    public static int parseColorOr(String colorStr, int defaultColor) {
        int retColor = defaultColor;
        try {
            if (colorStr == null || TextUtils.isEmpty(colorStr.trim())) return retColor;
            colorStr = colorStr.trim();
            // A bare hex value such as ff0000 gets a leading # before Color.parseColor; text it
            // cannot parse leaves the default in place.
            if (!colorStr.startsWith("#")) {
                colorStr = "#" + colorStr;
            }
            retColor = Color.parseColor(colorStr);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return retColor;
    }

    /**
     * 安全的将字符串解析成double值
     *
     * @param text 字符串
     * @return 若字符串可解析为数字类型且不存在语法错误则返解析后的结果，否则返回0
     */
    public static double parseDoubleSafe(String text) {
        // Null, empty and unparseable text all give 0, so a result of 0 cannot tell a bad input
        // from a real zero.
        if (text == null || TextUtils.isEmpty(text)) return 0;
        text = text.trim();
        try {
            return Double.parseDouble(text);
        } catch (Throwable e) {
            ErrorHandler.INSTANCE.error(e);
            return 0;
        }
    }


    /**
     * 格式化距离,自动适配公里/米
     *
     * @param meter 距离，单位：米
     * @return 格式化的距离字符串
     */
    public static String formatDistance(double meter) {
        // 距离为负数时返回空字符串
        String result = "";
        if (meter < 0) return result;
        // Three ranges: under 1000 m the metres are truncated to an int (999.9 gives 999); under
        // 100 km the value becomes fractional kilometres, e.g. 2500 m gives 2.5; from 100 km up
        // the kilometres are truncated, e.g. 150700 m gives 150.
        if (meter < 1000) {
            result = AppUtils.getStringFormat(R.string.distance_meter_txt, (int) meter);
        } else if (meter < 100000) { // 小于100公里时
            float kiloMeter = (float) meter / 1000F;
            result = AppUtils.getStringFormat(R.string.distance_dot_kilometer_txt, kiloMeter);
        } else { // 100公里（含）以上
            result = AppUtils.getStringFormat(R.string.distance_kilometer_txt, (int) (meter / 1000));
        }
        return result;
    }

    /**
     * 将时间戳转换为 yyyy-MM-dd HH:mm
     *
     * @param timeStamp 时间戳
     * @return 格式化后的时间 yyyy-MM-dd HH:mm
     */
    public static String formatTimestamp(String timeStamp) {
        if (timeStamp != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The text is parsed as a Double and formatted as a millisecond count; non-numeric
            // text throws NumberFormatException to the caller, and null falls through to an empty
            // string.
            String time = sdf.format(Double.valueOf(timeStamp.trim()));
            return time;
        }

        return FormatUtils.nullToEmpty(timeStamp);
    }

    /**
     * 按指定的模式格式化时间
     *
     * @param time    长整型的时间
     * @param pattern 格式模式（如 HH:mm）
     * @return 格式化后的时间字符串
     */
    public static String formatTimeWithPattern(long time, String pattern) {
        String result = "";
        try {
            // Works like formatDateWithPattern, but failures go to ErrorHandler rather than the
            // log.
            if (!TextUtils.isEmpty(pattern)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                result = simpleDateFormat.format(time);
            }

        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }
        return result;
    }

    public static String formatDuration(long duration) {
        if (duration > 0) {
            // Takes whole seconds, then hours and leftover minutes; leftover seconds are dropped,
            // e.g. 5430000 ms gives 5430 s, so 1 hour and 30 minutes: 1小时30分. Zero or negative
            // input gives an empty string.
            long lDuration = duration / 1000;
            int hour = (int) lDuration / 3600;
            int min = (int) (lDuration - hour * 3600) / 60;
            return hour + "小时" + min + "分";
        }
        return FormatUtils.nullToEmpty("");
    }

    public static String formatClock(long mills) {
        // The output widens with the value: under a minute it is 00:ss, under an hour mm:ss,
        // otherwise hh:mm:ss, each part padded to two digits. For 3725000 ms: 3725 s and 62 min,
        // so hours 1, minutes 2, seconds 3725-3600-120=5, giving 01:02:05. Milliseconds are
        // truncated.
        if (mills <= 0) {
            return "00:00";
        }
        long uTotalTimeS = mills / 1000;
        long uTotalTimeS2 = uTotalTimeS / 60;
        long ms = mills % 1000;
        String strTimer = "00";
        if (uTotalTimeS < 60) {
            //不足一分钟则秒前面情况下补零显示 xx:xx
            strTimer = strTimer + ":" + padZero(uTotalTimeS);
        } else if (uTotalTimeS2 < 60) {
            //不足一小时则分秒显示 xx:xx
            long uTotalTimeS3 = uTotalTimeS % 60;
            strTimer = padZero(uTotalTimeS2) + ":" + padZero(uTotalTimeS3);
        } else {
            long uTotalTimeS4 = uTotalTimeS2 / 60;
            long us = uTotalTimeS2 % 60;
            uTotalTimeS = uTotalTimeS - (uTotalTimeS4 * 3600) - (us * 60);
            strTimer = padZero(uTotalTimeS4) + ":" + padZero(us) + ":" + padZero(uTotalTimeS);
        }

        return strTimer;
    }

    /**
     * 根据输入的日期参数，计算相对时间
     *
     * @param time 被计算的日期(时间戳，单位：毫秒）
     * @return 计算后的相对时间
     */
    public static String formatRelativeTime(long time) {
        String result = "";
        long dateDiff = System.currentTimeMillis() - time;
        // A future time, or one at most 60 seconds old, reads 刚刚; older times show only the date,
        // MM-dd this year or yyyy-MM-dd otherwise, with no hours or minutes.
        if (dateDiff < 0 || dateDiff <= 1000 * 60) {
            result = "刚刚";
        } else {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(System.currentTimeMillis());
            int curYear = calendar.get(Calendar.YEAR);

            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);

            SimpleDateFormat sdf = new SimpleDateFormat();
            if (curYear == year) {
                sdf.applyPattern("MM-dd");
            } else {
                sdf.applyPattern("yyyy-MM-dd");
            }
            result = sdf.format(time);
        }
        return result;
    }
}
