/*
 * Picks a concrete status handler from the container's class and forwards every StatusController
 * call to it, keeping no state of its own. Constructors that take a containerId build handlers
 * from ui.status, and the others build handlers from app.status.group. The two constructors that
 * take a reload listener also create default error, loading and empty views and wire the listener
 * to the error view. The other two leave all three views null, so no state other than content can
 * be entered until the caller sets them. createImpl must run before any setter, because every
 * setter forwards to impl.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlebex.greenway.common.status_handler.EmptyView;
import com.norlebex.greenway.common.status_handler.ErrorView;
import com.norlebex.greenway.common.status_handler.LoadingIView;

import app.status.group.LinearLayoutViewStatusHandler;
import app.status.group.FrameLayoutViewStatusHandler;
import app.status.group.ConstraintViewStatusHandler;
import app.status.group.RelativeLayoutViewStatusHandler;
import app.status.group.ViewGroupStatusHandler;

import androidx.annotation.NonNull;

import ui.status.ConstraintStatusHandler;
import ui.status.FrameLayoutStatusHandler;
import ui.status.LinearLayoutStatusHandler;
import ui.status.RelativeLayoutStatusHandler;
import ui.status.ParentFrameStatusHandler;

public class StatusHandler implements StatusController {

    /**
     * Raw type; it is assigned once by createImpl in each constructor and never null after
     * construction.
     */
    public BaseStatusHandler impl;

    public StatusHandler(int containerId, @NonNull ViewGroup view, View.OnClickListener reloadClickListener) {
        // Runs first because the setters below forward to impl, which would otherwise still be
        // null.
        createImpl(containerId, view);
        ErrorView errorView = new ErrorView(view.getContext());
        LoadingIView loadingView = new LoadingIView(view.getContext());
        EmptyView emptyView = new EmptyView(view.getContext());
        // Only the error view gets the reload listener; the loading and empty views are created
        // without one.
        errorView.setErrorListener(reloadClickListener);
        // The handler is still in content at this point, so none of these setters can throw the
        // wrong-state exception.
        setErrorView(errorView);
        setLoadingView(loadingView);
        setEmptyView(emptyView);
    }

    /**
     * Checks run in a fixed order, so a subclass takes the first matching branch: a ScrollView,
     * which extends FrameLayout, gets the FrameLayout handler. Any group outside the four types
     * uses the generic fallback.
     */
    private void createImpl(int containerId, ViewGroup view) {
        if (view instanceof LinearLayout) {
            impl = new LinearLayoutStatusHandler((LinearLayout) view, containerId);
        } else if (view instanceof FrameLayout) {
            impl = new FrameLayoutStatusHandler((FrameLayout) view, containerId);
        } else if (view instanceof ConstraintLayout) {
            impl = new ConstraintStatusHandler((ConstraintLayout) view, containerId);
        } else if (view instanceof RelativeLayout) {
            impl = new RelativeLayoutStatusHandler((RelativeLayout) view, containerId);
        } else {
            impl = new ParentFrameStatusHandler<>(view, containerId);
        }
    }

    /**
     * Leaves the error, loading and empty views unset; the caller must supply them before showing
     * those states.
     */
    public StatusHandler(int containerId, @NonNull ViewGroup view) {
        createImpl(containerId, view);
    }

    public StatusHandler(@NonNull ViewGroup view, View.OnClickListener reloadClickListener) {
        createImpl(view);
        ErrorView errorView = new ErrorView(view.getContext());
        LoadingIView loadingView = new LoadingIView(view.getContext());
        EmptyView emptyView = new EmptyView(view.getContext());
        errorView.setErrorListener(reloadClickListener);
        this.setErrorView(errorView);
        this.setLoadingView(loadingView);
        this.setEmptyView(emptyView);
    }

    /**
     * The same type dispatch as above for handlers that take no containerId, with the generic
     * ViewGroup handler as the fallback.
     */
    private void createImpl(ViewGroup view) {
        if (view instanceof LinearLayout) {
            impl = new LinearLayoutViewStatusHandler((LinearLayout) view);
        } else if (view instanceof FrameLayout) {
            impl = new FrameLayoutViewStatusHandler((FrameLayout) view);
        } else if (view instanceof ConstraintLayout) {
            impl = new ConstraintViewStatusHandler((ConstraintLayout) view);
        } else if (view instanceof RelativeLayout) {
            impl = new RelativeLayoutViewStatusHandler((RelativeLayout) view);
        } else {
            impl = new ViewGroupStatusHandler<>(view);
        }
    }

    /**
     * Like the containerId variant without a listener, this leaves all three state views unset.
     */
    public StatusHandler(@NonNull ViewGroup view) {
        createImpl(view);
    }

    /**
     * True for the four layout types that have dedicated handlers above; any other group still
     * gets a handler, through the generic fallback.
     */
    public static boolean isSupportedGroup(@NonNull ViewGroup view) {
        return view instanceof LinearLayout
                || view instanceof FrameLayout
                || view instanceof RelativeLayout
                || view instanceof ConstraintLayout;
    }

    @Override
    public int getState() {
        return impl.getState();
    }

    @Override
    public View getLoadingView() {
        return impl.getLoadingView();
    }

    @Override
    public View getEmptyView() {
        return impl.getEmptyView();
    }

    @Override
    public void showError() {
        // Forwards to the final showError in the base class, so the same exit and enter checks
        // apply.
        impl.showError();
    }

    @Override
    public void clearListeners() {
        impl.clearListeners();
    }

    @Override
    public void showLoading() {
        impl.showLoading();
    }

    @Override
    public void showContent() {
        impl.showContent();
    }

    /**
     * Throws if the handler is currently in the loading state, because the base class locks the
     * view on screen.
     */
    @Override
    public void setLoadingView(View loadingView) {
        impl.setLoadingView(loadingView);
    }

    @Override
    public View getErrorView() {
        return impl.getErrorView();
    }

    @Override
    public void setEmptyView(View emptyView) {
        impl.setEmptyView(emptyView);
    }

    @Override
    public void setErrorView(View errorView) {
        impl.setErrorView(errorView);
    }

    @Override
    public void showEmpty() {
        impl.showEmpty();
    }

    @Override
    public void addListener(StateListener listener) {
        impl.addListener(listener);
    }

    @Override
    public void removeListener(StateListener listener) {
        impl.removeListener(listener);
    }
}
