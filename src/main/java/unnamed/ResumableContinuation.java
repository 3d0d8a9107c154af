package unnamed;

/**
 * A continuation that resumes a suspended call; completion is the one it reports to.
 */
public abstract class ResumableContinuation implements ContinuationRef {
    public final ContinuationRef completion;

    public ResumableContinuation(ContinuationRef completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
