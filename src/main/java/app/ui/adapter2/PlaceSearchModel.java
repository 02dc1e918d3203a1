/*
 * ViewModel that holds one PlaceSearchAdapter, so the adapter and its list outlive configuration
 * changes of the screen that observes it.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

public final class PlaceSearchModel extends ViewModel {
    @NotNull
    public PlaceSearchAdapter adapter = new PlaceSearchAdapter();

    public final void setAdapter(@NotNull PlaceSearchAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
        this.adapter = adapter;
    }

    @NotNull
    public final PlaceSearchAdapter getAdapter() {
        return this.adapter;
    }
}
