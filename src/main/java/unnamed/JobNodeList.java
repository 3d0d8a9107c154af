package unnamed;

/**
 * The head of the list of a job's completion nodes.
 */
public abstract class JobNodeList extends LinkedNode {
}
