/*
 * Queue entry for a coroutine waiting on mutex. tryResume claims the entry by switching the shared
 * TAKEN flag from 0 to 1. It then asks the continuation to resume with the unit value, passing a
 * ResumeOnException built from the mutex and this waiter, and reports success when the returned
 * token is non-null. resumeWaiter completes the resume using the continuation's resumeToken.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class MutexWaiter extends QueuedWaiter {
    public final LockImpl mutex;
    public final ResumableTaskImpl continuation;

    public MutexWaiter(LockImpl mutex, ResumableTaskImpl continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final void resumeWaiter() {
        this.continuation.completeResume(this.continuation.resumeToken);
    }

    // Only the first caller may claim this waiter and try to resume its continuation.
    @Override
    public final boolean tryResume() {
        AtomicIntegerFieldUpdater taken = QueuedWaiter.TAKEN;
        if (!taken.compareAndSet(this, 0, 1)) {
            return false;
        }
        UnitValue value = UnitValue.INSTANCE;
        ResumeOnException resumeOnException = new ResumeOnException(this.mutex, this, 0);
        return this.continuation.tryResumeWith(value, null, resumeOnException) != null;
    }

    @Override
    public final String toString() {
        return "LockCont[" + this.owner + ", " + this.continuation + "] for " + this.mutex;
    }
}
