/*
 * A sequence that hands out a raw Iterator over its elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementSequence {
    Iterator iterator();
}
