/*
 * Holds one SearchResultAdapter in a ViewModel, so the adapter's records, keyword and compact
 * state outlive configuration changes.
 */
package app.search;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class SearchViewModel extends ViewModel {

    @NotNull
    public SearchResultAdapter adapter = new SearchResultAdapter();

    public final void setAdapter(@NotNull SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @NotNull
    public final SearchResultAdapter getAdapter() {
        return adapter;
    }

}
