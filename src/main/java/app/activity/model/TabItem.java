package app.activity.model;

import com.norlebex.greenway.home.model.ITab;

import app.util2.i0_2;

/**
 * Holds two flags. isTabSelected is the value given at construction, and isSelected is the state
 * that the ITab methods read and write.
 */
public final class TabItem implements ITab {
    @ix.d_2
    public String Id;
    @ix.d_2
    public String name;
    @ix.e_2
    public Boolean isSelected;
    @ix.e_2
    public Boolean isTabSelected;

    @ix.e_2
    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(@ix.e_2 Boolean selected) {
        this.isSelected = selected;
    }

    public final void setTabSelected(@ix.e_2 Boolean tabSelected) {
        this.isTabSelected = tabSelected;
    }

    @ix.d_2
    public final String getId() {
        return this.Id;
    }

    public final void setId(@ix.d_2 String id) {
        i0_2.f(id, "<set-?>");
        this.Id = id;
    }

    @ix.d_2
    public final String getName() {
        return this.name;
    }

    public final void setName(@ix.d_2 String name) {
        i0_2.f(name, "<set-?>");
        this.name = name;
    }


    @ix.e_2
    public final Boolean getTabSelected() {
        return this.isTabSelected;
    }

    public TabItem(@ix.e_2 Boolean isTabSelected, @ix.d_2 String id, @ix.d_2 String name) {
        i0_2.f(id, "Id");
        i0_2.f(name, "name");
        this.isTabSelected = isTabSelected;
        this.Id = id;
        this.name = name;
        // isSelected starts as a copy of isTabSelected. After that the two flags change
        // independently.
        this.isSelected = this.isTabSelected;
    }

    @Override
    @ix.d_2
    public String getTabId() {
        return this.Id;
    }

    @Override
    @ix.d_2
    public String getTabName() {
        return this.name;
    }

    /**
     * Unboxes isSelected, so a null value (for example from a null constructor argument) throws
     * NullPointerException.
     */
    @Override
    public boolean isTabSelected() {
        Boolean selected = this.isSelected;
        if (selected == null) {
            i0_2.f();
        }

        return selected;
    }

    /**
     * This overloads setTabSelected(Boolean). A primitive argument resolves here and changes
     * isSelected. A Boolean object resolves to the other overload and changes isTabSelected.
     */
    @Override
    public void setTabSelected(boolean select) {
        this.isSelected = select;
    }
}
