/*
 * Static pass-throughs to Guava ListMultimap lookups and removals by key, returning the value
 * collections unchanged.
 */
package unnamed;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

public abstract class ListMultimapHelper {
    public static Collection getValues(ListMultimap multimap, Object key) {
        return multimap.get(key);
    }

    /**
     * removeAll and replaceValues return the key's previous values; an absent key gives an empty
     * collection.
     */
    public static Collection removeAllValues(ListMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    public static Collection replaceAllValues(ListMultimap multimap, Object key, Iterable values) {
        return multimap.replaceValues(key, values);
    }
}
