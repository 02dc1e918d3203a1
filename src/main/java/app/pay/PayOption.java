/*
 * An immutable payment choice that stores an icon resource id, a display name and a type key, and
 * serves them through the PayItem getters. The constructor rejects a null name or type through
 * Kotlin's parameter checks, before any field is set.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PayOption implements PayItem {
    @NotNull
    public final String payName;
    @NotNull
    public final String payType;
    public final int icon;

    public PayOption(int icon, @NotNull String payName, @NotNull String payType) {
        Intrinsics.checkParameterIsNotNull(payName, "payName");
        Intrinsics.checkParameterIsNotNull(payType, "payType");
        this.icon = icon;
        this.payName = payName;
        this.payType = payType;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    @NotNull
    public String getPayName() {
        return this.payName;
    }

    @Override
    @NotNull
    public String getPayType() {
        return this.payType;
    }
}
