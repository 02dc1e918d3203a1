package app.image.upload;

import android.app.Application;

/**
 * A piece of the app told when the application is created and when it goes away.
 */
public interface ApplicationModule {
    void onAppCreate(Application app);

    void onAppDestroy(Application app);
}
