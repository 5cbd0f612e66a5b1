package app.flow;

public final class NopCollector implements d4.i_2 {
    public static final NopCollector instance;
    public NopCollector() {
    }

    @Override
    public final Object emit(java.lang.Object value, J3.d continuation) {

        // Every value is dropped and emit never suspends.
        return F3.p_2.a;
    }

    static {
        instance = new NopCollector();
    }
}
