package app.util3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.util.StatusBarUtilKt;

/**
 * Status bar helpers of the screens (ImmersionBar): a transparent status bar whose icons turn dark
 * over light content (a shown page, a scrolled-in white title bar, a loading view), and title bars
 * moved down below it.
 */
public final class FragmentHelper {

    /**
     * The UI events a fragment's screen tells it about.
     */
    public interface FragmentCallbacks {

        /** The title bar over the content went from transparent (0) to opaque (1). */
        void onTitleBarScroll(@NonNull View titlebar, float progress);

        void onLoadingChanged(boolean show);

        void onSwipeStart();

        void onSwipeEnd();

        void onSwipeCancel();
    }

    private FragmentHelper() {
    }

    /** Transparent status bar, with dark icons when dark. */
    public static void initImmersionBar(@Nullable ImmersionBar bar, boolean dark) {
        if (bar != null) {
            bar.transparentStatusBar().statusBarDarkFont(dark).init();
        }
    }

    /** Dark icons once the content under the status bar has scrolled to a light title bar. */
    public static void updateStatusBar(@Nullable ImmersionBar bar, boolean scrolled) {
        if (bar != null) {
            bar.statusBarDarkFont(scrolled).init();
        }
    }

    /** Dark (or light) status bar icons. */
    public static void setStatusBarDarkFont(@Nullable ImmersionBar bar, boolean dark) {
        updateStatusBar(bar, dark);
    }

    /** The usual bar of a screen: transparent with dark icons. */
    public static void setImmersionBar(@Nullable ImmersionBar bar) {
        initImmersionBar(bar, true);
    }

    /** A light status bar is one with dark icons. */
    public static void setLightStatusBar(@Nullable ImmersionBar bar, boolean light) {
        updateStatusBar(bar, light);
    }

    public static void onViewShown(@Nullable ImmersionBar bar, @Nullable View view) {
        initImmersionBar(bar, true);
    }

    /**
     * The screen shown next sets the status bar up itself, so a hidden one has nothing to undo.
     */
    public static void onViewReset(@Nullable ImmersionBar bar, @Nullable View view) {
    }

    public static void onTitleBarScroll(@Nullable ImmersionBar bar, @NonNull View titlebar, float progress) {
        updateStatusBar(bar, progress > 0f);
    }

    /** A loading view is light: dark icons while it shows. */
    public static void onLoadingChanged(@Nullable ImmersionBar bar, boolean show) {
        if (show) {
            updateStatusBar(bar, true);
        }
    }

    /** Moves a title bar below the transparent status bar, once per view. */
    public static void setTitleBarPadding(@Nullable View titleBar) {
        if (titleBar == null || titleBar.getTag(R.id.topbar) != null) {
            return;
        }
        titleBar.setTag(R.id.topbar, Boolean.TRUE);
        int statusBarHeight = StatusBarUtilKt.getStatusBarHeight(titleBar.getContext());
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        addTopPadding(titleBar);
    }

    /** Adds the status bar's height above the view's content. */
    public static void addTopPadding(@NonNull View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtilKt.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Takes the status bar's height off the view's top padding again (not below 0). */
    public static void removeTopPadding(@NonNull View view) {
        int top = Math.max(0, view.getPaddingTop() - StatusBarUtilKt.getStatusBarHeight(view.getContext()));
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
