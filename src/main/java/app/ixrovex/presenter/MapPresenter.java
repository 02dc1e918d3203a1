/*
 * Holds the tab list and selected tab index shared by map presenters; subclasses define tab
 * switching through onTabChanged.
 */
package app.ixrovex.presenter;

import com.norlebex.greenway.network.model.MapTab;

import java.util.ArrayList;

public abstract class MapPresenter {

    public int tabIndex;
    /**
     * getTabs hands out this same list, which subclasses clear and refill in place.
     */
    public ArrayList<MapTab> tabs = new ArrayList<>();

    public final void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public final int getTabIndex() {
        return this.tabIndex;
    }

    public final ArrayList<MapTab> getTabs() {
        return this.tabs;
    }

    public final void setTabs(ArrayList<MapTab> tabs) {
        this.tabs = tabs;
    }

    public abstract void onTabChanged(int position, MapTab tab);
}
