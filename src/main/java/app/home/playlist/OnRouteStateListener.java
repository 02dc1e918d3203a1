package app.home.playlist;

import com.norlebex.greenway.home.model.ITab;

import java.util.List;

/**
 * The screen hosting route list fragments: told the class tabs the first answer carries, and
 * when a refresh it started has ended.
 */
public interface OnRouteStateListener {
    void onInitTab(List<? extends ITab> tabs);

    void onRefreshComplete();
}
