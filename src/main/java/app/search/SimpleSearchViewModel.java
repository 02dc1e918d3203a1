package app.search;

import base.LoadingDialog;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the adapter for the simple search list, which starts with no records.
 */
public final class SimpleSearchViewModel extends LoadingDialog {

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
