package unnamed;

/**
 * A channel; undeliveredHandler, when set, is given each element that could not be delivered.
 */
public abstract class AbstractChannel {
    public UnaryFunction undeliveredHandler;
}
