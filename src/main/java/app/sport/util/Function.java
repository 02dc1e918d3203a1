package app.sport.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** One queued task of {@link FunctionQueue}: the function to run when its turn comes. */
public final class Function {
    private final Function0<Unit> function;

    public Function(Function0<Unit> function) {
        this.function = function;
    }

    public Function0<Unit> getFunction() {
        return function;
    }
}
