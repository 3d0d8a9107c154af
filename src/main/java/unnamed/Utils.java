/*
 * Shared constants and small checks. checkParallelism accepts 1 and above, so 0 or -3 throw
 * IllegalArgumentException. throwUninitialized always throws IllegalStateException with the
 * property name in the message.
 */
package unnamed;

public final class Utils {
    public static final EmptyState EMPTY_STATE = new EmptyState(true);
    public static final Tag RESUME_TOKEN = new Tag("RESUME_TOKEN");

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * The object's identity hash in hex.
     */
    public static String hexAddress(Object object) {
        // Identity hash, not hashCode, so overridden equality does not change the text.
        return Integer.toHexString(System.identityHashCode(object));
    }
}
