package app.home.playlist;

import com.norlebex.greenway.home.model.ITab;

import java.util.List;

/**
 * The screen hosting the play list fragments: told the tabs the first answer carries, and when a
 * refresh it started has ended.
 */
public interface OnPlayStateListener {
    void onInitTab(List<? extends ITab> tabs);

    void onRefreshComplete();
}
