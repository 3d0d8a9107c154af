package unnamed;

/**
 * A job's link to its parent.
 */
public interface ChildLink extends DisposableRef {
}
