package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A waiter queued on a lock for owner. TAKEN flips taken from 0 to 1 for the one caller that may
 * resume it.
 */
public abstract class QueuedWaiter extends LinkedNode {
    public static final AtomicIntegerFieldUpdater TAKEN = AtomicIntegerFieldUpdater.newUpdater(QueuedWaiter.class, "taken");
    public volatile int taken;
    public Object owner;

    public abstract void resumeWaiter();

    public abstract boolean tryResume();
}
