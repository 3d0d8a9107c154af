package unnamed;

public abstract class cp extends ContinuationBase implements ArityFunction {
    private final int arity;

    public cp(SuspendCallback callback) {
        super(callback);
        // Arity is always 2.
        this.arity = 2;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // With a completion attached the inherited text is used; otherwise the lambda is rendered.
        if (getCompletion() != null) {
            return super.toString();
        }
        // Dereferencing factory throws NullPointerException if it is null. Its result is
        // discarded.
        ReflectionSupport.factory.getClass();
        String rendered = LambdaRenderer.render(this);
        InternalUtils.checkExpressionNotNull(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
