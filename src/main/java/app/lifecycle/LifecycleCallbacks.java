package app.lifecycle;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * What a LifecycleDelegate tells its fragment: when its view is shown to the user (after the
 * status bar is set up, when isBackEnabled) and when it stops being shown.
 */
public interface LifecycleCallbacks {

    /** Whether the fragment sets the status bar up itself when shown. */
    boolean isBackEnabled();

    /** Sets the fragment's status bar up. */
    void initViewBinding();

    /** Forgets that the view was shown, so the next onViewShown runs in full. */
    void onStateReset();

    void onViewShown(@Nullable View view);

    void onViewReset(@Nullable View view);
}
