/*
 * Keeps one SimpleSearchResultAdapter inside a ViewModel, so its records, keyword and compact flag
 * survive configuration changes.
 */
package app.search;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class SimpleSearchViewModel extends ViewModel {

    @NotNull
    public SimpleSearchResultAdapter adapter = new SimpleSearchResultAdapter();

    public final void setAdapter(@NotNull SimpleSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @NotNull
    public final SimpleSearchResultAdapter getAdapter() {
        return adapter;
    }

}
