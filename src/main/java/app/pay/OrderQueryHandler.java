/*
 * A shared single-argument function object that accepts an order query response, possibly null,
 * does nothing with it and returns Kotlin's Unit value.
 */
package app.pay;

import com.norlebex.greenway.network.model.QueryOrderResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public final class OrderQueryHandler extends Lambda<Unit> implements Function1<QueryOrderResponse, Unit> {
    public static final OrderQueryHandler INSTANCE = new OrderQueryHandler();

    public final void onOrderQueried(@Nullable QueryOrderResponse data) {
    }

    public OrderQueryHandler() {
        // The 1 given to Lambda is the function's arity, matching Function1's single argument.
        super(1);
    }

    @Override
    public Unit invoke(QueryOrderResponse queryOrderResponse) {
        onOrderQueried(queryOrderResponse);
        return Unit.INSTANCE;
    }
}
