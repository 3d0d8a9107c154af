package unnamed;

/**
 * A completion node that is told of its job's cancellation.
 */
public abstract class CancellingNode extends CompletionNode {
}
