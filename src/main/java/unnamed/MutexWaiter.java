package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class MutexWaiter extends QueuedWaiter {
    public final SimpleMutex mutex;
    public final CancellableCont continuation;

    public MutexWaiter(SimpleMutex mutex, CancellableContImpl continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final void resumeWaiter() {
        CancellableContImpl cont = (CancellableContImpl) this.continuation;
        // Completes using the token currently held in the continuation's resumeToken.
        cont.completeResume(cont.resumeToken);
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
        // A null result from tryResume means the continuation was not resumed, so this returns
        // false even though the waiter is already claimed.
        return ((CancellableContImpl) this.continuation).tryResume(value, null, resumeOnException) != null;
    }

    @Override
    public final String toString() {
        return "LockCont[" + this.owner + ", " + this.continuation + "] for " + this.mutex;
    }
}
