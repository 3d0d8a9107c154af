/*
 * A cancellable job that reports whether it is active; STATE is a constant set through
 * initialState.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobHandle extends ContextElement {
    int STATE = initialState();

    static int initialState() {
        return 0;
    }

    void cancel(CancellationException cancellationException);

    boolean isActive();
}
