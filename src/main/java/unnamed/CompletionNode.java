/*
 * A node attached to a job that also acts as a job state, a disposable handle and a one-argument
 * callback. Subclasses react to a cause through handle. dispose detaches the node from its owner.
 * If the job's state is this very node, it is swapped atomically for the shared empty state. If
 * the state holds a list, the node unlinks itself. job must be set before any method that calls
 * getJob.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class CompletionNode
        extends LinkedNode
        implements DisposableRef,
        JobState,
        UnaryFunction {

    public JobBase job;

    // Detaches this node from its job, replacing it with the empty state when it is the job's only node.
    @Override
    public final void dispose() {
        JobBase owner = this.getJob();
        while (true) {
            Object state = owner.getState();
            if (!(state instanceof CompletionNode)) {
                // A state that is not a node but has a list means this node sits in that list. Any
                // other state leaves nothing to detach.
                if (state instanceof JobState && ((JobState) state).getList() != null) {
                    this.unlink();
                }
                return;
            }
            // When another node is the state, the loop breaks and dispose returns without changing
            // anything.
            if (state != this) {
                break;
            }
            EmptyState empty = Utils.EMPTY_STATE;
            boolean replaced;
            while (true) {
                AtomicReferenceFieldUpdater updater = JobBase.STATE;
                if (updater.compareAndSet(owner, state, empty)) {
                    replaced = true;
                    break;
                }
                // A failed compare-and-set with the field still unchanged retries. A changed field
                // sends control back to re-read the state.
                if (updater.get(owner) != state) {
                    replaced = false;
                    break;
                }
            }
            if (replaced) {
                return;
            }
        }
    }

    @Override
    public final JobNodeList getList() {
        return null;
    }

    public final JobBase getJob() {
        JobBase job = this.job;
        if (job == null) {
            Utils.throwUninitialized("job");
            throw null;
        }
        return job;
    }

    public JobHandle getParentHandle() {
        return this.getJob();
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "@" + Utils.hexAddress(this) + "[job@" + Utils.hexAddress(this.getJob()) + "]";
    }

    public abstract void handle(Throwable cause);
}
