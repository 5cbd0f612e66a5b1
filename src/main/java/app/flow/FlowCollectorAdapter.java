package app.flow;

public final class FlowCollectorAdapter implements d4.i_2 {

    public final c4.p_2 collector;

    @Override
    public final Object emit(Object value, J3.d continuation) {
        // collector must be a c4.o, or this cast throws; only the suspension marker is passed on,
        // other results become F3.p_2.a.
        Object result = ((c4.o) this.collector).t.i(continuation, value);
        return result == K3.a_2.COROUTINE_SUSPENDED ? result : F3.p_2.a;
    }

    public FlowCollectorAdapter(c4.p_2 collector) {
        super();
        this.collector = collector;
    }
}
