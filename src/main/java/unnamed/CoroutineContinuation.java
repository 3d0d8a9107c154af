package unnamed;

public final class CoroutineContinuation extends ContinuationImpl {
    public final SuspendingTask outer;
    public int label;
    public Handle scope;
    public JobHandle job;
    public Branch branch;
    public SuspendingTask holder;
    public Object result;

    public CoroutineContinuation(SuspendingTask owner, Continuation completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. run then receives this
        // continuation with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return SuspendingTask.run(this.outer, null, this);
    }
}
