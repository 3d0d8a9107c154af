/*
 * A test over any object that is also a Node and a Handle.
 */
package unnamed;

public interface ObjectFilter extends Node, Handle {
    boolean test(Object obj);
}
