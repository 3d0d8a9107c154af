/*
 * Continuation frame for a suspended emit: invokeSuspend stores the resumed value, sets the
 * label's high bit, and calls collector.emit again with itself.
 */
package unnamed;

public final class EmitContinuation extends ResumableContinuation
{
    public Object result;
    public final ValueCollector collector;
    public int label;

    public EmitContinuation(ValueCollector flow, ContinuationRef continuation)
    {
        super(continuation);
        this.collector = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= 0x80000000;
        return collector.emit(null, this);
    }
}
