/*
 * Static pass-throughs to Guava SortedSetMultimap get, removeAll and replaceValues; each comes in
 * a Set-returning and a Collection-returning form over the same call.
 */
package unnamed;

import com.google.common.collect.SortedSetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class SortedSetMultimapHelper {
    public static Set getSet(SortedSetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    /**
     * get returns a live view of the key's values; removeAll and replaceValues return the values
     * held before, empty for an absent key.
     */
    public static Set removeAllSet(SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    public static Set replaceAllSet(SortedSetMultimap multimap, Object key, Iterable values) {
        return multimap.replaceValues(key, values);
    }

    public static Collection getValues(SortedSetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    public static Collection removeAllValues(SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    public static Collection replaceAllValues(SortedSetMultimap multimap, Object key, Iterable values) {
        return multimap.replaceValues(key, values);
    }
}
