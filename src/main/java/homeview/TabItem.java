/*
 * A tab label with a mutable selected flag, exposed through its own accessors and through ITab.
 * setSelected and setTabSelected write the same field, getTabName returns the label, and the tab
 * id comes from ITab's default implementation.
 */
package homeview;

import com.norlebex.greenway.home.model.ITab;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 带选中态的标签
 */
public final class TabItem implements ITab {
    @NotNull
    public final String label;

    public boolean selected;

    /**
     * When bit 2 of mask is set, selected is false whatever it is given; mask = 2 with selected true still gives an
     * unselected tab.
     */
    public TabItem(String name, boolean selected, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? false : selected);
    }

    public TabItem(@NotNull String name, boolean selected) {
        // A null name throws here instead of leaving label null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.label = name;
        this.selected = selected;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public @NotNull
    String getTabId() {
        return ITab.DefaultImpls.getTabId(this);
    }

    @Override
    public @NotNull
    String getTabName() {
        return label;
    }

    @Override
    public boolean isTabSelected() {
        return selected;
    }

    @Override
    public void setTabSelected(boolean selected) {
        this.selected = selected;
    }
}
