package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Links a child job to its parent, the node's job: the parent's cancellation cancels the child.
 */
public final class ChildLinkNode extends CancellingNode implements ChildLink {
    public final JobHandle child;

    public ChildLinkNode(JobBase parent, JobHandle child) {
        this.job = parent;
        this.child = child;
    }

    @Override
    public void handle(Throwable cause) {
        child.cancel(cause instanceof CancellationException ? (CancellationException) cause
                : (CancellationException) new CancellationException("Parent job was cancelled").initCause(cause));
    }

    @Override
    public Object invoke(Object cause) {
        handle((Throwable) cause);
        return UnitValue.INSTANCE;
    }
}
