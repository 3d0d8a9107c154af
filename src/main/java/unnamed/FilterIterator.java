/*
 * Lazy read-only iterator over another sequence, in a filtering mode or a take-while mode fixed by
 * the constructor. When no element is cached, each hasNext or next call first runs computeNext.
 * computeNext pulls from the source iterator and records the outcome in nextState and nextItem.
 * next then hands out the cached element and clears the cache, so the source is read only as far
 * as the caller asks.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazily yields elements of the wrapped source. Kind 0 keeps every element whose predicate result
 * equals expected. Kind 1 yields elements only while the predicate holds and ends at the first
 * one that fails.
 */
public final class FilterIterator implements Iterator, MappedMarker {
    public final int kind;
    public final ElementSequence source;
    public final Iterator iterator;
    /**
     * Starts at -1 in both constructors, so nothing is read from the source until hasNext or next
     * is first called.
     */
    public int nextState;
    /**
     * Holds the accepted element only while nextState is 1; next sets it back to null.
     */
    public Object nextItem;

    public FilterIterator(FilteredSequence view) {
        this.kind = 0;
        this.source = view;
        this.iterator = view.source.iterator();
        this.nextState = -1;
    }

    public FilterIterator(LeadingMatchSequence wrapper) {
        this.kind = 1;
        this.source = wrapper;
        this.iterator = ((ElementSequence) wrapper.source).iterator();
        this.nextState = -1;
    }

    // Advances to the next accepted element; state 1 = item ready, 0 = exhausted, -1 = not computed
    public final void computeNext() {
        int kind = this.kind;
        ElementSequence source = this.source;
        Iterator iterator = this.iterator;
        switch (kind) {
            case 0:
                // Skips rejected elements. With expected false, an element giving false is
                // kept and one giving true is dropped.
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    FilteredSequence view = (FilteredSequence) source;
                    // Example with predicate 'is even' and expected true over 1, 2, 3, 4: 1 is
                    // skipped and 2 is cached; the following computeNext skips 3 and caches 4.
                    if (((Boolean) view.predicate.invoke(obj)).booleanValue() == view.expected) {
                        this.nextItem = obj;
                        this.nextState = 1;
                        return;
                    }
                }
                // State 0 is terminal for both kinds: nothing resets it, so later hasNext calls
                // return false without touching the source.
                this.nextState = 0;
                return;
            // Take-while: the failing element is pulled from the source and dropped. Over 2, 4, 5,
            // 6 with 'is even' this yields 2 and 4; 5 ends iteration and 6 is never read.
            default:
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((Boolean) ((LeadingMatchSequence) source).predicate.invoke(next)).booleanValue()) {
                        this.nextState = 1;
                        this.nextItem = next;
                        return;
                    }
                }
                this.nextState = 0;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        boolean result;
        switch (kind) {
            case 0:
                // Repeated hasNext calls don't advance, because the computed state is reused until
                // next consumes it.
                if (this.nextState == -1) {
                    computeNext();
                }
                if (this.nextState == 1) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            default:
                if (this.nextState == -1) {
                    computeNext();
                }
                if (this.nextState == 1) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                if (this.nextState == -1) {
                    computeNext();
                }
                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = this.nextItem;
                // Resetting to -1 makes the following call compute a fresh element, and clearing
                // the item drops the reference to the returned element.
                this.nextItem = null;
                this.nextState = -1;
                return obj;
            default:
                if (this.nextState == -1) {
                    computeNext();
                }
                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object item = this.nextItem;
                this.nextItem = null;
                this.nextState = -1;
                return item;
        }
    }

    @Override
    public final void remove() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
