/*
 * Dispatcher that can hand out a copy limited to a given parallelism.
 */
package unnamed;

public abstract class TaskDispatcher {
    public abstract TaskDispatcher limitedParallelism(int parallelism);
}
