/*
 * Immutable value pairing an availability flag with a TencentLocation, in the style of a Kotlin
 * data class. The location is null-checked on construction and in copy, so a held instance always
 * has one. copy and copy$default build modified duplicates, while equals, hashCode and toString
 * all depend on both fields together.
 */
package app.synotra;

import com.tencent.map.geolocation.TencentLocation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定位数据及状态
 */

public final class LocationData {
    /**
     * Intrinsics throws at once if location is null, so no instance can hold a null location.
     */
    public LocationData(boolean available, @NotNull TencentLocation location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.available = available;
        this.location = location;
    }


    @NotNull
    public final TencentLocation getTencentLocation() {
        return this.location;
    }

    public final boolean available;
    @NotNull
    public final TencentLocation location;

    public final boolean getAvailable() {
        return this.available;
    }

    /**
     * Each mask bit keeps a current field in place of the argument: bit 1 keeps available, bit 2
     * keeps location. For example, mask 3 returns an equal copy whatever arguments are passed, and
     * mask 0 uses both arguments.
     */
    public static LocationData copy$default(LocationData locationData, boolean available, TencentLocation tencentLocation, int mask, Object marker) {
        if ((mask & 1) != 0) {
            available = locationData.available;
        }
        if ((mask & 2) != 0) {
            tencentLocation = locationData.location;
        }
        return locationData.copy(available, tencentLocation);
    }

    @NotNull
    public final LocationData copy(boolean isAvailable, @NotNull TencentLocation location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        return new LocationData(isAvailable, location);
    }

    /**
     * Returns the same field as getAvailable.
     */
    public final boolean isAvailable() {
        return this.available;
    }

    @NotNull
    public final TencentLocation getLocation() {
        return this.location;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof LocationData) {
                LocationData locationData = (LocationData) obj;
                // Two instances are equal only when both the flag and the location match;
                // Intrinsics.areEqual compares the locations with their own equals and also
                // accepts nulls.
                if (!(this.available == locationData.available) || !Intrinsics.areEqual(this.location, locationData.location)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Matches equals: the flag counts as 1 or 0 and is multiplied by 31, then the location hash is
     * added, e.g. true gives 31 + location.hashCode(), false gives just the location hash.
     */
    public int hashCode() {
        boolean available = this.available;
        int i = 0;
        if (available) {
            i = 1;
        }
        int result = i * 31;
        TencentLocation tencentLocation = this.location;
        return result + (tencentLocation != null ? tencentLocation.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "LocationData(isAvailable=" + this.available + ", location=" + this.location + ")";
    }
}
