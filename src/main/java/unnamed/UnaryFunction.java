/*
 * Callback with one Object argument and an Object result, used as a cancellation hook.
 */
package unnamed;

public interface UnaryFunction {
    Object invoke(Object argument);
}
