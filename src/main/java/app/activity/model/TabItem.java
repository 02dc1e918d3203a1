/*
 * Represents one selectable tab for ITab consumers, holding an id, a display name and two nullable
 * selection flags. The constructor copies isTabSelected into isSelected, and after that the two
 * flags change independently. The ITab methods isTabSelected() and setTabSelected(boolean) work on
 * isSelected, while getTabSelected() and setTabSelected(Boolean) work on isTabSelected. As a
 * result, a call with a primitive boolean and a call with a boxed Boolean update different fields.
 */
package app.activity.model;

import com.norlebex.greenway.home.model.ITab;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem implements ITab {
    @org.jetbrains.annotations.NotNull
    public String Id;
    @org.jetbrains.annotations.NotNull
    public String name;
    @org.jetbrains.annotations.Nullable
    public Boolean isSelected;
    @org.jetbrains.annotations.Nullable
    public Boolean isTabSelected;

    @org.jetbrains.annotations.Nullable
    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(@org.jetbrains.annotations.Nullable Boolean selected) {
        this.isSelected = selected;
    }

    public final void setTabSelected(@org.jetbrains.annotations.Nullable Boolean tabSelected) {
        this.isTabSelected = tabSelected;
    }

    @org.jetbrains.annotations.NotNull
    public final String getId() {
        return this.Id;
    }

    public final void setId(@org.jetbrains.annotations.NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.Id = id;
    }

    @org.jetbrains.annotations.NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@org.jetbrains.annotations.NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }


    @org.jetbrains.annotations.Nullable
    public final Boolean getTabSelected() {
        return this.isTabSelected;
    }

    /**
     * The Intrinsics checks throw if id or name is null, while isTabSelected may be null and is
     * copied as it is into both flags.
     */
    public TabItem(@org.jetbrains.annotations.Nullable Boolean isTabSelected, @org.jetbrains.annotations.NotNull String id, @org.jetbrains.annotations.NotNull String name) {
        Intrinsics.checkNotNullParameter(id, "Id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.isTabSelected = isTabSelected;
        this.Id = id;
        this.name = name;
        this.isSelected = this.isTabSelected;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getTabId() {
        return this.Id;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getTabName() {
        return this.name;
    }

    @Override
    public boolean isTabSelected() {
        // If isSelected is null, for example after constructing with a null isTabSelected, this
        // call throws a NullPointerException through Intrinsics.throwNpe instead of returning
        // false.
        Boolean selected = this.isSelected;
        if (selected == null) {
            Intrinsics.throwNpe();
        }

        return selected;
    }

    @Override
    public void setTabSelected(boolean select) {
        this.isSelected = select;
    }
}
