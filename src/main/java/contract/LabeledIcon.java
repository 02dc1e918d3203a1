/*
 * Exposes an icon, its selected-state icon, and a title string.
 */
package contract;

import androidx.annotation.DrawableRes;

public interface LabeledIcon {
    @DrawableRes
    int getIconRes();

    @DrawableRes
    int getSelectedIconRes();

    String getTitle();
}
