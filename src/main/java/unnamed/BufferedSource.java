/*
 * Declares no methods of its own; Buffer implements it.
 */
package unnamed;

public interface BufferedSource {
}
