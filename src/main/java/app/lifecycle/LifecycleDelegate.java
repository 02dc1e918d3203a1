package app.lifecycle;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Follows a fragment's lifecycle and visibility (user visible hint, hidden, resumed) and tells it,
 * through LifecycleCallbacks, when its view becomes shown to the user and when it stops being.
 */
public class LifecycleDelegate {

    @Nullable
    private Fragment fragment;

    @Nullable
    private LifecycleCallbacks callbacks;

    public LifecycleDelegate(Fragment fragment) {
        if (!(fragment instanceof LifecycleCallbacks)) {
            throw new IllegalArgumentException("the fragment must implement LifecycleCallbacks");
        }
        this.fragment = fragment;
        this.callbacks = (LifecycleCallbacks) fragment;
    }

    private boolean isShown() {
        return fragment != null && fragment.getView() != null && fragment.getUserVisibleHint()
                && !fragment.isHidden() && fragment.isResumed();
    }

    private void show() {
        if (fragment == null || callbacks == null) {
            return;
        }
        if (callbacks.isBackEnabled()) {
            callbacks.initViewBinding();
        }
        callbacks.onViewShown(fragment.getView());
    }

    private void hide() {
        if (fragment != null && callbacks != null) {
            callbacks.onViewReset(fragment.getView());
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (isShown()) {
            show();
        }
    }

    public void onResume() {
        if (isShown()) {
            show();
        }
    }

    public void onPause() {
        hide();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists there is nothing to show; onResume catches up.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        if (isVisibleToUser && isShown()) {
            show();
        } else if (!isVisibleToUser) {
            hide();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            hide();
        } else if (isShown()) {
            show();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The bars are laid out anew, so a shown fragment sets them up again.
        if (isShown() && callbacks != null) {
            callbacks.onStateReset();
            show();
        }
    }

    public void onDestroy() {
        fragment = null;
        callbacks = null;
    }
}
