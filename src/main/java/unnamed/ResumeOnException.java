package unnamed;

public final class ResumeOnException extends LambdaBase implements UnaryFunction {
    public final LockImpl lock;
    public final Object owner;
    public final int id;

    public ResumeOnException(LockImpl lock, Object owner, int i) {
        super(1);
        this.id = i;
        this.lock = lock;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is ignored and the call only releases the lock. Kind 0 unlocks with the
        // owner held by the QueuedWaiter, other kinds with owner itself.
        Throwable cause = (Throwable) obj;
        switch (this.id) {
            case 0:
                this.lock.unlock(((QueuedWaiter) this.owner).owner);
                return UnitValue.INSTANCE;

            default:
                this.lock.unlock(this.owner);
                return UnitValue.INSTANCE;
        }
    }
}
