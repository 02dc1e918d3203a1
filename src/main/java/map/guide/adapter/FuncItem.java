/*
 * Describes one map function entry: its display name and three image strings.
 */
package map.guide.adapter;

import org.jetbrains.annotations.NotNull;

public interface FuncItem {
    @NotNull
    String getFuncImage();

    @NotNull
    String getFuncImage3X();

    @NotNull
    String getFuncImageX();

    @NotNull
    String getFuncName();
}
