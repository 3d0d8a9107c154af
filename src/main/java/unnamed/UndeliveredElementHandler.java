/*
 * Adapts an element handler into a cancellation callback. On invoke it passes the stored element,
 * not the cause, to the handler.
 */
package unnamed;

/**
 * Hands element to handler when its delivery is cancelled.
 */
public final class UndeliveredElementHandler implements UnaryFunction {
    public final UnaryFunction handler;
    public final Object element;
    public final Object context;

    public UndeliveredElementHandler(UnaryFunction handler, Object element, Object context) {
        this.handler = handler;
        this.element = element;
        this.context = context;
    }

    @Override
    public Object invoke(Object cause) {
        // The handler's own result is dropped, and the call always returns UnitValue.INSTANCE.
        handler.invoke(element);
        return UnitValue.INSTANCE;
    }
}
