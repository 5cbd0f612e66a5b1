package app.flow;

import kotlin.jvm.functions.Function3;

public final class TransformFlow extends e4.i_2 {
    public final L3.j_2 transform;

    public TransformFlow(Function3 transform, d4.h_2 flow, J3.i_2 context, int capacity, int bufferOverflow) {
        super(flow, context, capacity, bufferOverflow);
        // The Function3 must also be an L3.j_2, or this cast throws.
        this.transform = (L3.j_2) transform;
    }

    @Override
    public final Object i(d4.i_2 collector, J3.d continuation) {
        // Any non-suspended result becomes F3.p_2.a, so the transform's own return value never
        // reaches callers.
        Object result =
                a4.z_2.e(
                        new e4.n_2(this, collector, null),
                        continuation);
        return result == K3.a_2.COROUTINE_SUSPENDED ? result : F3.p_2.a;
    }

    @Override
    public final e4.g_2 f(J3.i_2 context, int capacity, int bufferOverflow) {
        return new TransformFlow((Function3) transform, t, context, capacity, bufferOverflow);
    }
}
