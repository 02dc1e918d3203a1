/*
 * Immutable value holding one function entry's display name and drawable resource id. Equality,
 * hashing and toString are based on both fields. copy builds a new instance instead of changing
 * this one, and copy$default chooses between each current field and a given value by mask bits.
 */
package app.dialog3;

import androidx.annotation.DrawableRes;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 我的页面 - 功能项实体类
 */
// MineFunctionData
public final class MineFunctionData {
    @NonNull
    public final java.lang.String functionName;
    public final int functionIcon;

    public final int getFunctionIcon() {
        return functionIcon;
    }

    @NonNull
    public final java.lang.String getFunctionName() {
        return functionName;
    }

    public MineFunctionData(@NonNull
    java.lang.String functionName, @DrawableRes
    int functionIcon) {
        super();
        this.functionName = functionName;
        this.functionIcon = functionIcon;
    }

    // mask 的第 1、2 位表示对应参数取当前值
    public static MineFunctionData copy$default(MineFunctionData data, java.lang.String functionName, int functionIcon, int mask, java.lang.Object marker) {
        // For example, mask 1 keeps the current name and takes the given icon, mask 3 returns a
        // copy equal to this one, and mask 0 uses both given values.
        return data.copy((mask & 1) != 0 ? data.functionName : functionName, (mask & 2) != 0 ? data.functionIcon : functionIcon);
    }

    @NonNull
    public final java.lang.String component1() {
        return functionName;
    }

    public final int component2() {
        return functionIcon;
    }

    @NonNull
    public final app.dialog3.MineFunctionData copy(@NonNull
    java.lang.String functionName, @DrawableRes
    int functionIcon) {
        return new MineFunctionData(functionName, functionIcon);
    }

    @NonNull
    @java.lang.Override()
    public java.lang.String toString() {
        return "MineFunctionData(functionName=" + functionName + ", functionIcon=" + functionIcon + ")";
    }

    @java.lang.Override()
    public int hashCode() {
        String name = this.functionName;
        // Example: a name with hash 7 and icon 100 gives 7 * 31 + 100 = 317; a null name counts as
        // 0.
        return (name != null ? name.hashCode() : 0) * 31 + functionIcon;
    }

    @java.lang.Override()
    public boolean equals(@Nullable
    java.lang.Object other) {
        if (this != other) {
            if (other instanceof MineFunctionData) {
                MineFunctionData data = (MineFunctionData) other;
                // Null-safe name comparison; two entries are equal only when the names match and
                // the icon ids are identical.
                boolean sameName = functionName == null ? data.functionName == null : functionName.equals(data.functionName);
                if (sameName && functionIcon == data.functionIcon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
