/*
 * Pairs one judging-user data record from a range response with a mutable enabled flag. Both can
 * be replaced through setters; the constructor and setUserData reject a null record through
 * Kotlin's parameter checks, while the flag accepts any boolean.
 */
package app.search;

import com.norlebex.greenway.network.model.JudgingUserRangeResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class JudgingUserState {
    @NotNull
    public JudgingUserRangeResponse.JudgingUserData userData;

    /**
     * Holds whatever the constructor was given until setEnabled changes it.
     */
    public boolean enabled;

    @NotNull
    public final JudgingUserRangeResponse.JudgingUserData getUserData() {
        return this.userData;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setUserData(@NotNull JudgingUserRangeResponse.JudgingUserData judgingUserData) {
        Intrinsics.checkParameterIsNotNull(judgingUserData, "<set-?>");
        this.userData = judgingUserData;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public JudgingUserState(@NotNull JudgingUserRangeResponse.JudgingUserData judgingUserData, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(judgingUserData, "data");
        this.userData = judgingUserData;
        this.enabled = enabled;
    }
}
