package app.flow;

import kotlin.jvm.functions.Function2;

/**
 * Every context operation goes to the origin; error is carried alongside and never affects lookups
 * or folding.
 */
public final class ContextWithError implements J3.i_2 {

    public final Throwable error;
    public final J3.i_2 context;

    public ContextWithError(J3.i_2 origin, Throwable error) {
        super();
        this.error = error;
        this.context = origin;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final J3.g_2 get(J3.h_2 key) {
        return this.context.get(key);
    }

    @Override
    public final J3.i_2 minusKey(J3.h_2 key) {
        return this.context.minusKey(key);
    }

    @Override
    public final J3.i_2 plus(J3.i_2 context) {
        // Returns the origin's combination, so error is not part of the result.
        return this.context.plus(context);
    }
}
