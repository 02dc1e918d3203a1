package com.norlebex.greenway.widget;

import com.norlebex.greenway.network.model.LiveTag;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/** Default tag selection callback that ignores the selected tag. */
public final class NoOpTagSelectCallback extends Lambda implements Function1 {
    /**
     * Shared default callback; invoke ignores the selected tag and returns Unit.INSTANCE, so callers
     * never need a null check.
     */
    public static final NoOpTagSelectCallback INSTANCE;

    public NoOpTagSelectCallback() {
        super(1);
    }

    public final void onTagSelected(@NotNull LiveTag liveTag) {
    }

    @Override
    public Object invoke(Object obj) {
        onTagSelected((LiveTag) obj);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpTagSelectCallback();
    }
}
