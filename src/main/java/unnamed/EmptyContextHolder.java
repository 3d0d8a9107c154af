/*
 * Holds one shared ContextKey constant built with a null argument.
 */
package unnamed;

public interface EmptyContextHolder {
    ContextKey EMPTY = new ContextKey(null);
}
