package unnamed;

/**
 * The elements of source for as long as predicate holds.
 */
public abstract class LeadingMatchSequence implements ElementSequence {
    public ElementSequence source;
    public UnaryFunction predicate;
}
