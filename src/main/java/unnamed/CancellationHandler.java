/*
 * Cancellation callback that cancels the linked continuation with its job's cancellation
 * exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationHandler extends CancellingNode {
    public final ResumableTaskImpl cancellableContinuation;

    public CancellationHandler(ResumableTaskImpl task) {
        this.cancellableContinuation = task;
    }

    public final void handle(Throwable th) {
        JobBase job = getJob();
        ResumableTaskImpl task = this.cancellableContinuation;
        CancellationException cause = job.getCancellationException();
        // The throwable argument is unused. A reusable task first hands the cause to its
        // dispatched delegate. The task is cancelled at once only when postponeCancel refuses or
        // the task isn't reusable, and only non-reusable tasks detach.
        if (!task.isReusable() || !((DispatchedCall) task.delegate).postponeCancel(cause)) {
            task.cancel(cause);
            if (!task.isReusable()) {
                task.detachChild();
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        handle((Throwable) obj);
        return UnitValue.INSTANCE;
    }
}
