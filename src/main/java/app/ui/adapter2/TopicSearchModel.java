/*
 * ViewModel that keeps one TopicSearchAdapter, so the search results adapter survives
 * configuration changes of its screen.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

public final class TopicSearchModel extends ViewModel {
    @NotNull
    public TopicSearchAdapter adapter = new TopicSearchAdapter();

    public final void setAdapter(@NotNull TopicSearchAdapter view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        this.adapter = view;
    }

    @NotNull
    public final TopicSearchAdapter getAdapter() {
        return this.adapter;
    }
}
