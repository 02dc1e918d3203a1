/*
 * LabeledIcon that carries only a title. It reports 0 for both the normal and the selected icon
 * resource.
 */
package app.model2;

import contract.LabeledIcon;

public class TitleItem implements LabeledIcon {
    public String title;

    public TitleItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getSelectedIconRes() {
        return 0;
    }
}
