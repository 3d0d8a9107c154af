package unnamed;

/**
 * A suspended task that can be resumed once, or cancelled.
 */
public abstract class ResumableTaskImpl {
    public Object delegate;
    public Object context;
    public Object resumeToken;
    public int resumeMode;

    public abstract boolean isReusable();

    public abstract boolean cancel(Throwable cause);

    public abstract void detachChild();

    /**
     * A token for completeResume when the task was resumed with value, else null.
     */
    public abstract Tag tryResumeWith(Object value, Object idempotent, UnaryFunction onCancellation);

    public abstract void completeResume(Object token);
}
