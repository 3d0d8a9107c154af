/*
 * Job whose handlesException answer is fixed at construction. It is true when an ancestor reached
 * through ChildLinkNode parent handles reports that it handles exceptions. It also reports true
 * from onCancelComplete.
 */
package unnamed;

public class TopLevelScope extends JobBase {
    public final boolean handlesExceptions;

    public TopLevelScope(JobHandle parent) {
        super(true);
        initParent(parent);
        ChildLink link = getParentHandle();
        CompletionNode node;
        // Only a ChildLinkNode parent handle leads to a parent job; any other handle skips the
        // search and leaves the flag false.
        if (link instanceof ChildLinkNode) {
            node = (ChildLinkNode) link;
        } else {
            node = null;
        }
        // Walks up the parent chain looking for a job that handles exceptions
        boolean handles = false;
        if (node != null) {
            JobBase job = node.getJob();
            while (true) {
                if (job.handlesException()) {
                    handles = true;
                    break;
                }
                ChildLink parentLink = job.getParentHandle();
                CompletionNode parentNode;
                if (parentLink instanceof ChildLinkNode) {
                    parentNode = (ChildLinkNode) parentLink;
                } else {
                    parentNode = null;
                }
                // The walk stops at the first job that handles exceptions, or at the first job
                // whose own parent handle is not a ChildLinkNode.
                if (parentNode == null) {
                    break;
                }
                job = parentNode.getJob();
            }
        }
        this.handlesExceptions = handles;
    }

    @Override
    public final boolean handlesException() {
        return handlesExceptions;
    }

    @Override
    public final boolean onCancelComplete() {
        return true;
    }
}
