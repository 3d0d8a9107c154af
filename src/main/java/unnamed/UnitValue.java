package unnamed;

/**
 * The single value of a call that has no result.
 */
public enum UnitValue {
    INSTANCE
}
