/*
 * Describes one payment choice: a type key, a display name and an icon resource id.
 */
package app.pay;

import org.jetbrains.annotations.NotNull;

public interface PayItem {
    @NotNull
    String getPayType();

    @NotNull
    String getPayName();

    int getIcon();
}
