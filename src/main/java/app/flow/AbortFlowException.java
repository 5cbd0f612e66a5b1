package app.flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient d4.i_2 collector;

    /**
     * Skips capturing a stack trace, since this exception marks an early stop rather than an
     * error.
     */
    @Override
    public final Throwable fillInStackTrace() {
        StackTraceElement[] emptyTrace = new StackTraceElement[0] ;
        this.setStackTrace(emptyTrace);
        return this;
    }

    public AbortFlowException(d4.i_2 collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }
}
