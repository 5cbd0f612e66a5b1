package app.flow;

public final class EmitContinuation extends L3.c {
    public Object savedResult;
    public int resultLabel;
    public Object savedValue;
    public e4.m_2 emitterState;
    public final e4.m_2 outer;

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Sets the high bit of the label, so the re-entered emit treats this frame as a
        // resumption.
        resultLabel |= Integer.MIN_VALUE;
        // Passes a null value, because the state to resume lives in this frame's saved fields.
        return this.outer.emit(null, this);
    }

    public EmitContinuation(e4.m_2 outer, J3.d completion) {
        super(completion);
        this.outer = outer;
    }
}
