/*
 * Small static checks: whether a URL looks like a video file, whether the device is on Wi-Fi, and
 * whether an item carries a video URL or name.
 */
package app.video;

import android.content.Context;

import com.tencent.wltsdk.base.network.NetworkStatus;
import com.tencent.wltsdk.base.network.NetworkType;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Pattern;

public final class VideoUtils {
    public static final boolean isVideoUrl(@NotNull String url) {
        String reg = "(mp4|flv|avi|rm|rmvb|wmv)";
        Pattern pattern = Pattern.compile(reg);

        // find() matches anywhere in the string and is case-sensitive, so "clip.mp4" passes but
        // "clip.MP4" does not.
        return pattern.matcher(url).find();
    }

    public static final boolean isWifiConnected(@NotNull Context context) {
        return NetworkStatus.INSTANCE.getNetworkType(context) == NetworkType.NETWORK_WIFI;
    }

    public static final boolean hasVideoSource(@NotNull VideoItem video) {
        String vUrl = video.getVUrl();
        boolean urlEmpty = vUrl == null || vUrl.length() == 0;
        // Returns false only when both the URL and the name are null or empty.
        if (urlEmpty) {
            String vName = video.getVName();
            boolean nameEmpty = vName == null || vName.length() == 0;
            if (nameEmpty) {
                return false;
            }
        }

        return true;
    }
}
