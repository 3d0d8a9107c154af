/*
 * Exposes a single shared ContextKey constant created with a null argument.
 */
package unnamed;

public interface EmptyHolder {
    ContextKey EMPTY = new ContextKey(null);
}
