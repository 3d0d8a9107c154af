package unnamed;

/**
 * The state of a job that has no completion node yet.
 */
public final class EmptyState implements JobState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public JobNodeList getList() {
        return null;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
