/*
 * Holds source together with DefaultPredicate and an expected value fixed at false; each call to
 * iterator gives a new FilterIterator built on this object.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredSequence implements ElementSequence {
    public final ElementSequence source;
    public final boolean expected;
    public final UnaryFunction predicate;

    public FilteredSequence(ElementSequence source) {
        this.source = source;
        this.expected = false;
        this.predicate = DefaultPredicate.INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
