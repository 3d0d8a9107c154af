/*
 * Declares a single unlock call that takes the owner object.
 */
package unnamed;

public interface LockImpl {
    void unlock(Object owner);
}
