/*
 * limitedParallelism validates the requested parallelism, then returns this same dispatcher
 * unchanged.
 */
package unnamed;

public abstract class AbstractDispatcher
        extends TaskDispatcher {
    @Override
    public TaskDispatcher limitedParallelism(int parallelism) {
        Utils.checkParallelism(parallelism);
        return this;
    }
}
