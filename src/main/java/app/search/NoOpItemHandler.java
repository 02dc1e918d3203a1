/*
 * A shared single-argument function object for share dialog types that checks its argument is not
 * null and otherwise does nothing, returning Kotlin's Unit. Calling invoke with null therefore
 * fails inside onItemSelected.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog2.ShareDialog;

import org.jetbrains.annotations.NotNull;

public final class NoOpItemHandler extends Lambda<Unit> implements Function1<ShareDialog.Type, Unit> {
    public static final NoOpItemHandler INSTANCE = new NoOpItemHandler();

    public final void onItemSelected(@NotNull ShareDialog.Type it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    public NoOpItemHandler() {
        // Arity 1 matches Function1's single argument.
        super(1);
    }

    @Override
    public Unit invoke(ShareDialog.Type shareItem) {
        onItemSelected(shareItem);
        return Unit.INSTANCE;
    }
}
