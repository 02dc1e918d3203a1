/*
 * Tracks which of four display states a container shows (content, loading, error, empty), holds
 * one view for each non-content state and notifies listeners on a change. Subclasses supply eight
 * hooks that decide whether the container can leave or enter each state. Every showX call goes
 * through switchState, which asks the old state to exit and then the new one to enter, and commits
 * only when both agree. A state whose view is null can be neither entered nor left, so views must
 * be set before their state is shown. A handler starts in the content state.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class BaseStatusHandler<VIEW extends ViewGroup> implements StatusController {
    public VIEW container;

    /**
     * Starting at content means the first showLoading, showError or showEmpty calls canExitContent
     * before anything else.
     */
    public int state = STATE_CONTENT;
    /**
     * Listeners run in the order they were added; the same listener can be added twice and is then
     * called twice.
     */
    public ArrayList<StateListener> listeners = new ArrayList<>();
    public View loadingView;
    public View emptyView;
    public View errorView;

    public BaseStatusHandler(@NonNull VIEW container) {
        this.container = container;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setLoadingView(View loadingView) {
        // Only the view of the state on screen is locked; the views of the other states can be
        // replaced at any time.
        if (state == STATE_LOADING) {
            throw new IllegalStateException("不能在当前展示状态修改展示view");
        }
        this.loadingView = loadingView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        if (state == STATE_EMPTY) {
            throw new IllegalStateException("不能在当前展示状态修改展示view");
        }
        this.emptyView = emptyView;
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public final void showError() {
        // These show methods are final, so subclasses cannot skip the exit and enter checks in
        // switchState.
        switchState(state, STATE_ERROR);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public final void showLoading() {
        switchState(state, STATE_LOADING);
    }

    @Override
    public final void showContent() {
        switchState(state, STATE_CONTENT);
    }

    @Override
    public void setErrorView(View errorView) {
        if (state == STATE_ERROR) {
            throw new IllegalStateException("不能在当前展示状态修改展示view");
        }
        this.errorView = errorView;
    }

    /**
     * Returns false for a null container or a code outside the four constants, which makes
     * switchState do nothing.
     */
    private boolean canExitState(int state) {
        if (container == null)
            return false;

        switch (state) {
            case STATE_CONTENT:
                return canExitContent(container);
            case STATE_LOADING:
                // A missing view counts as not exitable, so with a null loadingView a showContent
                // call made while loading is ignored.
                return loadingView != null && canExitLoading(loadingView, container);
            case STATE_ERROR:
                return errorView != null && canExitError(errorView, container);
            case STATE_EMPTY:
                return emptyView != null && canExitEmpty(emptyView, container);
        }
        return false;
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    private boolean canEnterState(int state) {
        if (container == null)
            return false;

        switch (state) {
            case STATE_CONTENT:
                return canEnterContent(container);
            case STATE_LOADING:
                return loadingView != null && canEnterLoading(loadingView, container);
            case STATE_ERROR:
                return errorView != null && canEnterError(errorView, container);
            case STATE_EMPTY:
                return emptyView != null && canEnterEmpty(emptyView, container);
        }
        return false;
    }

    @Override
    public final void showEmpty() {
        switchState(state, STATE_EMPTY);
    }

    /**
     * Example: in loading (1), showContent asks canExitLoading and then canEnterContent; if both
     * agree, listeners get (1, 0) and state becomes 0. If entering fails, the old state is asked
     * to re-enter, and the exception is thrown only if that also fails. If exiting fails, nothing
     * happens and no error is raised.
     */
    private void switchState(int old, int now) {
        if (old == now) {
            return;
        }
        if (canExitState(old)) {
            if (canEnterState(now)) {
                // Listeners run before state is updated, so getState() inside a listener still
                // returns the old code.
                for (StateListener listener : listeners) {
                    listener.onStateChanged(old, now);
                }
                // Asks Android to dispatch the window insets to the container again after its
                // children may have changed.
                container.requestApplyInsets();
                this.state = now;
            } else if (!canEnterState(old)) {
                // the new state could not be shown and the old one could not be restored
                throw new IllegalArgumentException("状态不能前进，也不能恢复");
            }
        }
    }

    @Override
    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(StateListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        listeners.remove(listener);
    }

    /**
     * Each hook receives a non-null view and container, as canEnterState and canExitState check
     * those before calling them.
     */
    public abstract boolean canEnterEmpty(@NonNull View emptyView, @NonNull VIEW container);

    public abstract boolean canExitContent(@NonNull VIEW container);

    public abstract boolean canEnterError(@NonNull View errorView, @NonNull VIEW container);

    public abstract boolean canEnterContent(@NonNull VIEW container);

    public abstract boolean canEnterLoading(@NonNull View loadingView, @NonNull VIEW container);

    public abstract boolean canExitEmpty(@NonNull View emptyView, @NonNull VIEW container);

    public abstract boolean canExitError(@NonNull View errorView, @NonNull VIEW container);

    public abstract boolean canExitLoading(@NonNull View loadingView, @NonNull VIEW container);
}
