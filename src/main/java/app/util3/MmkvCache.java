/*
 * Opens named MMKV stores through one helper. That helper prefixes every ID with "debug-" when
 * AppUtils.isFeatureEnabled returns true, keeping those stores apart from the normal ones.
 */
package app.util3;

import com.tencent.mmkv.MMKV;
import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MmkvCache {

    public static final MmkvCache instance = new MmkvCache();

    @NotNull
    public final MMKV getCache() {
        return openMmkv("cache-2.0.0");
    }

    @NotNull
    public final MMKV getTrackCache() {
        return openMmkv("track-cache-2.0.0");
    }

    public final void clearTrack(@NotNull String trackID) {
        Intrinsics.checkNotNullParameter(trackID, "trackID");
        getTrackCache().removeValueForKey(trackID);
        // Removes the track's key from the track store and wipes the store named by the track ID
        // itself. Both calls go through openMmkv, so the same prefix rule applies to both.
        openMmkv(trackID).clearAll();
    }

    @NotNull
    public final MMKV openMmkv(@NotNull String mmapID) {
        Intrinsics.checkNotNullParameter(mmapID, "mmapID");
        if (AppUtils.isFeatureEnabled(BaseApplication.Companion.getInstance())) {
            MMKV mmkvWithID = MMKV.mmkvWithID("debug-" + mmapID);
            if (mmkvWithID == null) {
                // A null store ends the call with a NullPointerException instead of returning
                // null.
                Intrinsics.throwNpe();
            }
            return mmkvWithID;
        }
        MMKV mmkvWithID2 = MMKV.mmkvWithID(mmapID);
        if (mmkvWithID2 == null) {
            Intrinsics.throwNpe();
        }
        return mmkvWithID2;
    }
}
