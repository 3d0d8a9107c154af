package unnamed;

/**
 * Always reports inactive and only exposes the given list.
 */
public final class SourceWrapper implements JobState {
    public final JobNodeList list;

    public SourceWrapper(JobNodeList list) {
        this.list = list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final JobNodeList getList() {
        return this.list;
    }
}
