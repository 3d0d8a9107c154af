/*
 * State of a job: whether it is active, plus its node list, which may be null.
 */
package unnamed;

public interface JobState {
    JobNodeList getList();

    boolean isActive();
}
