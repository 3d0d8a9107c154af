package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job: its state (an EmptyState, a single CompletionNode, or a FailedResult once cancelled), its
 * link to a parent and its rules for exceptions.
 */
public abstract class JobBase implements JobHandle {
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobBase.class, Object.class, "state");
    public volatile Object state;
    public ChildLink parentHandle;

    public JobBase(boolean active) {
        this.state = active ? Utils.EMPTY_STATE : new EmptyState(false);
    }

    public final Object getState() {
        return state;
    }

    /**
     * Links this job to its parent; a parent's cancellation then cancels this job.
     */
    public final void initParent(JobHandle parent) {
        if (parent instanceof JobBase) {
            parentHandle = new ChildLinkNode((JobBase) parent, this);
        }
    }

    public final ChildLink getParentHandle() {
        return parentHandle;
    }

    @Override
    public boolean isActive() {
        Object current = state;
        return current instanceof JobState && ((JobState) current).isActive();
    }

    @Override
    public void cancel(CancellationException cause) {
        state = new FailedResult(false, cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    public final CancellationException getCancellationException() {
        Object current = state;
        if (!(current instanceof FailedResult)) {
            throw new IllegalStateException("Job was not cancelled: " + this);
        }
        Throwable cause = ((FailedResult) current).cause;
        return cause instanceof CancellationException ? (CancellationException) cause
                : (CancellationException) new CancellationException("Job was cancelled").initCause(cause);
    }

    /**
     * True when this job deals with the exception itself.
     */
    public boolean handleException(Throwable exception) {
        return false;
    }

    public boolean handlesException() {
        return true;
    }

    public boolean onCancelComplete() {
        return false;
    }
}
