/*
 * Contract for showing a container as content, loading, error or empty. It has setters and getters
 * for the three non-content views and lets listeners follow state changes.
 */
package app.status;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface StatusController {

    /**
     * Source retention and an empty body mean this annotation is gone after compilation and checks
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StatusType {

    }

    /**
     * Four state codes, 0 to 3, used as the old and new values given to StateListener.
     */
    int STATE_CONTENT = 0;
    int STATE_LOADING = 1;
    int STATE_ERROR = 2;
    int STATE_EMPTY = 3;

    int getState();

    void showError();

    void clearListeners();

    void showLoading();

    void showContent();

    View getLoadingView();

    void setLoadingView(View view);

    View getEmptyView();

    void setEmptyView(View view);

    View getErrorView();

    void setErrorView(View view);

    void showEmpty();

    void addListener(StateListener listener);

    void removeListener(StateListener listener);
}
