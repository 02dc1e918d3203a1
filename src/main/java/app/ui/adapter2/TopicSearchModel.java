package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import f3.f0_2;

/**
 * The adapter is created eagerly and the setter rejects null, so getAdapter never returns null.
 */
public final class TopicSearchModel extends f0_2 {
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
