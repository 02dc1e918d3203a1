/*
 * Callback for taps on a bound item row, given its holder and position.
 */
package app.recycler;

import org.jetbrains.annotations.NotNull;

public interface ItemClickListener {
    void onItemClick(@NotNull BaseViewHolder2 holder, int position);
}
