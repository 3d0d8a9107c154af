package unnamed;

/**
 * A task with a name made from format and args.
 */
public abstract class NamedTask {
    public final String name;

    public NamedTask(String format, Object[] args) {
        this.name = String.format(format, args);
    }

    public abstract void execute();
}
