package unnamed;

public final class NonHandlingExceptionHandler extends TopLevelScope {

    /**
     * Passes jobHandle unchanged to TopLevelScope. The only change is the refusal below.
     */
    public NonHandlingExceptionHandler(JobHandle jobHandle) {
        super(jobHandle);
    }

    // Never takes over a failure; always reports it as not handled.
    @Override // unnamed.TopLevelScope
    public final boolean handleException(Throwable th) {
        return false;
    }
}
