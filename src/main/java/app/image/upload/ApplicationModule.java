package app.image.upload;

import android.app.Application;

/** A part of the app that starts and stops with the application. */
public interface ApplicationModule {
    void onAppCreate(Application app);

    void onAppDestroy(Application app);
}
