/*
 * Immutable holder of one non-null uuid string. It is checked in both the constructor and copy, so
 * passing null throws at creation time. Two instances are equal, and hash alike, exactly when
 * their uuid strings are equal, so instances compare by id alone.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseSingle {
    @NotNull
    public final String uuid;

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public CloseSingle(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
    }

    public static CloseSingle copy$default(CloseSingle closeSingle, String uuid, int mask, Object o) {
        String value = uuid;
        // Bit 1 keeps this object's uuid. With the bit clear, the passed uuid is used and must be
        // non-null, because copy checks it.
        if ((mask & 1) != 0) {
            value = closeSingle.uuid;
        }

        return closeSingle.copy(value);
    }

    @NotNull
    public final String component1() {
        return this.uuid;
    }

    @NotNull
    public final CloseSingle copy(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return new CloseSingle(uuid);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CloseSingle) {
                CloseSingle other = (CloseSingle) o;
                if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the uuid string's own hash, which matches equals comparing the uuid alone.
        String value = this.uuid;
        return value != null ? value.hashCode() : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "CloseSingle(uuid=" + this.uuid + ")";
    }
}
