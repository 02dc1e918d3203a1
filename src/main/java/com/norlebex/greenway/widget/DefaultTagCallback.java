/*
 * Supplies a shared no-op tag-selection callback that LiveHomeHeaderView installs in its
 * constructor, so forwarding a selection works before any listener is set.
 */
package com.norlebex.greenway.widget;

import com.norlebex.greenway.network.model.LiveTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default empty callback for when [setOnItemSelectListener] is not used.
 */
public final class DefaultTagCallback extends Lambda<Unit> implements Function1<LiveTag, Unit> {
    public static final DefaultTagCallback INSTANCE = new DefaultTagCallback();

    @Override
    public Unit invoke(LiveTag it) {
        return Unit.INSTANCE;
    }

    public DefaultTagCallback() {
        // Arity one matches the single tag argument.
        super(1);
    }
}
