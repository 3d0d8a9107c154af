package unnamed;

/**
 * True for null: a FilteredSequence with it and expected false keeps the non-null elements.
 */
public final class DefaultPredicate implements UnaryFunction {
    public static final DefaultPredicate INSTANCE = new DefaultPredicate();

    @Override
    public Object invoke(Object argument) {
        return argument == null;
    }
}
