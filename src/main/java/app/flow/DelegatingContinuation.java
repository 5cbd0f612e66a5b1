package app.flow;

/**
 * Passes results to delegate but reports its own context instead of the delegate's.
 */
public final class DelegatingContinuation implements J3.d, L3.d {
    public final J3.d delegate;
    public final J3.i_2 context;

    public DelegatingContinuation(J3.i_2 context, J3.d delegate) {
        super();
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final L3.d getCallerFrame() {
        J3.d d = this.delegate;
        // A delegate without stack-frame info yields null.
        return (L3.d) (d instanceof L3.d ? d : null);
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public J3.i_2 getContext() {
        return context;
    }
}
