/*
 * Supplies the non-null strings that BestTakeAdapter binds into each best-take row.
 */
package home.adapter;

import org.jetbrains.annotations.NotNull;

public interface BestTakeItem {
    @NotNull
    String getId();

    @NotNull
    String getDistance();

    @NotNull
    String getImageUrl();

    @NotNull
    String getTitleName();
}
