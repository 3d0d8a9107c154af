package unnamed;

/**
 * A key of a context; value may be null.
 */
public final class ContextKey {
    public final Object value;

    public ContextKey(Object value) {
        this.value = value;
    }
}
