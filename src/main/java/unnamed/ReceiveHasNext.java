package unnamed;

/**
 * Waiter for a hasNext-style receive. It resumes the task with true when an element arrives, false
 * on a close without cause, or a failure on a close with cause.
 */
public final class ReceiveHasNext extends ReceiveNode {
    public final ReceiveIterator holder;
    public final ResumableTask channel;

    public ReceiveHasNext(ReceiveIterator holder, ResumableTaskImpl channel) {
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public final UnaryFunction createHandler(Object obj) {
        // With no handler on the channel, an element that cannot be delivered gets no cleanup.
        UnaryFunction handler = this.holder.channel.undeliveredHandler;
        if (handler != null) {
            return new UndeliveredElementHandler(handler, obj, ((ResumableTaskImpl) this.channel).context);
        }
        return null;
    }

    @Override
    public final void deliverValue(Object select) {
        this.holder.result = select;
        ResumableTaskImpl task = (ResumableTaskImpl) this.channel;
        task.completeResume(task.resumeMode);
    }

    @Override
    public final void deliverResult(ClosedMarker closed) {
        Tag tag;
        ResumableTask task = this.channel;
        Throwable cause = closed.closeCause;
        // A close without cause resumes with false; otherwise the receive exception is delivered
        // as a failure.
        if (cause == null) {
            tag = ((ResumableTaskImpl) task).tryResumeWith(Boolean.FALSE, null, null);
        } else {
            Throwable error = closed.getReceiveException();
            ResumableTaskImpl impl = (ResumableTaskImpl) task;
            tag = impl.tryResumeWith(new FailedResult(false, error), null, null);
        }
        // A null tag means the task was not resumed, so the result is left unset.
        if (tag != null) {
            this.holder.result = closed;
            ResumableTaskImpl resumed = (ResumableTaskImpl) this.channel;
            resumed.completeResume(resumed.resumeMode);
        }
    }

    @Override
    public final Tag tryReceive(Object select) {
        // Returns RESUME_TOKEN only when the resume succeeded, and null otherwise.
        if (((ResumableTaskImpl) this.channel).tryResumeWith(Boolean.TRUE, null, createHandler(select)) == null) {
            return null;
        }
        return Utils.RESUME_TOKEN;
    }

    @Override
    public final String toString() {
        return "ReceiveHasNext@" + Utils.hexAddress(this);
    }
}
