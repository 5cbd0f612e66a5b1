package app.flow;

public final class ProducerFlow extends e4.i_2 {

    @Override
    public final d4.h_2 g() {
        return this.t;
    }

    @Override
    public final Object i(d4.i_2 collector, J3.d continuation) {
        Object result = this.t.collect(collector, continuation);
        // The suspension marker is passed through; any other result becomes F3.p_2.a.
        if (result == K3.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return F3.p_2.a;
    }

    @Override
    public final e4.g_2 f(J3.i_2 context, int capacity, int bufferOverflow) {
        return new ProducerFlow(this.t, context, capacity, bufferOverflow);
    }

    public ProducerFlow(d4.h_2 t, J3.i_2 context, int capacity, int bufferOverflow) {
        super(t, context, capacity, bufferOverflow);
    }
}
