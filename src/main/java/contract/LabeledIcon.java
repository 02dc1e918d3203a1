package contract;

import j.s_2;

/**
 * Each item has a title and two icon ids: one normal, one selected.
 */
public interface LabeledIcon {
    @s_2
    int getIconRes();

    @s_2
    int getSelectedIconRes();

    String getTitle();
}
