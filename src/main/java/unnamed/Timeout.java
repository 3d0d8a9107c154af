/*
 * Marker interface returned by Sink.timeout. It declares no methods.
 */
package unnamed;

public interface Timeout {
}
