/*
 * An abstract base that adds no members beyond what BufferedSource declares.
 */
package unnamed;

public abstract class RealBufferedSource implements BufferedSource {
}
