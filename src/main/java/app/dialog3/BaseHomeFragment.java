package app.dialog3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util3.ScreenUtils;

/**
 * A page of a home screen's pager: it knows its host activity, is told when it is shown (onShow,
 * onFragmentVisible) and keeps its title view clear of the status bar.
 */
public class BaseHomeFragment extends LazyFragment {
    public View statusView;

    public FragmentActivity getHostActivity() {
        return getMActivity();
    }

    /** The pager switched to this page. */
    public void onShow() {
    }

    /** This page became visible to the user (true) or stopped being so (false). */
    public void onFragmentVisible(boolean isVisibleToUser) {
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        onFragmentVisible(visible);
    }

    /** Puts the title view below the status bar (once). */
    public void setTitleView(View titleView) {
        if (titleView != null && titleView != statusView) {
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
        statusView = titleView;
    }

    public void setStatusView(View view) {
        statusView = view;
    }
}
