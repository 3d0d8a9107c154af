/*
 * Waiting receiver behind a channel iterator's hasNext. It resumes the suspended call with true
 * when an element arrives, and with false or a failure when the channel closes. Along the way it
 * stores the element or the close marker in the iterator's result.
 */
package unnamed;

public final class ReceiveHasNext extends ReceiveNode {
    public final ReceiveIterator holder;
    public final ResumableTaskImpl continuation;

    public ReceiveHasNext(ReceiveIterator holder, ResumableTaskImpl continuation) {
        this.holder = holder;
        this.continuation = continuation;
    }

    @Override
    public final UnaryFunction createHandler(Object obj) {
        // Returns null when the channel has no undelivered-element handler; otherwise it wraps
        // that handler with the element and the continuation's context.
        UnaryFunction handler = this.holder.channel.undeliveredHandler;
        if (handler != null) {
            return new UndeliveredElementHandler(handler, obj, this.continuation.context);
        }
        return null;
    }

    @Override
    public final void deliverValue(Object select) {
        // The element is stored before completeResume, so it is in place when the resumed hasNext
        // returns true.
        this.holder.result = select;
        this.continuation.completeResume(this.continuation.resumeMode);
    }

    @Override
    public final void deliverResult(ClosedMarker closed) {
        Tag tag;
        Throwable cause = closed.closeCause;
        // A close without a cause resumes with false; a close with a cause resumes with a failure
        // carrying the receive exception.
        if (cause == null) {
            tag = this.continuation.tryResumeWith(Boolean.FALSE, null, null);
        } else {
            Throwable error = closed.getReceiveException();
            tag = this.continuation.tryResumeWith(new FailedResult(false, error), null, null);
        }
        if (tag != null) {
            this.holder.result = closed;
            this.continuation.completeResume(this.continuation.resumeMode);
        }
    }

    @Override
    public final Tag tryReceive(Object select) {
        // A null from tryResumeWith means the continuation could not be resumed and the element is
        // not taken; otherwise RESUME_TOKEN is returned.
        if (this.continuation.tryResumeWith(Boolean.TRUE, null, createHandler(select)) == null) {
            return null;
        }
        return Utils.RESUME_TOKEN;
    }

    @Override
    public final String toString() {
        return "ReceiveHasNext@" + Utils.hexAddress(this);
    }
}
