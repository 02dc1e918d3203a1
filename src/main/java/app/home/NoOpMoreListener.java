/*
 * A stateless zero-argument Kotlin function whose call does nothing and returns Unit; the shared
 * INSTANCE is the adapter's starting more-listener.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpMoreListener extends Lambda implements Function0 {

    public static final app.home.NoOpMoreListener INSTANCE = new app.home.NoOpMoreListener();

    // Default "load more" listener: does nothing
    public final void doInvoke() {
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public NoOpMoreListener() {
        // Arity zero matches Function0.
        super(0);
    }
}
