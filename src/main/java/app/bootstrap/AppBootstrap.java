/*
 * Keeps one shared instance; for any application getChannel returns an empty string, and init has
 * an empty body.
 */
package app.bootstrap;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 应用启动引导
 */
public final class AppBootstrap {
    /**
     * 实例
     */
    public static final AppBootstrap instance = new AppBootstrap();

    @NonNull
    public final String getChannel(@NonNull final Application application) {
        return "";
    }

    public final void init(@NonNull final Application application) {
    }
}
