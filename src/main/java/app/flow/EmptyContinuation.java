package app.flow;

public final class EmptyContinuation implements J3.d {

    public static final EmptyContinuation instance;

    @Override
    public J3.i_2 getContext() {
        return J3.j_2.q;
    }

    @Override
    public final void resumeWith(Object result) {
    }

    static {
        instance = new EmptyContinuation();
    }
}
