/*
 * Receives an emitted value together with a continuation reference, and returns an Object.
 */
package unnamed;

public interface ValueCollector {
    Object emit(Object value, ContinuationRef continuation);
}
