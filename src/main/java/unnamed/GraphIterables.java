/*
 * Static helpers that expose a Guava graph's successors or predecessors of a node as plain
 * Iterables.
 */
package unnamed;

import com.google.common.graph.Graph;

public abstract class GraphIterables {
    public static Iterable successors(Graph graph, Object object) {
        return graph.successors(object);
    }

    public static Iterable predecessors(Graph graph, Object object) {
        return graph.predecessors(object);
    }
}
